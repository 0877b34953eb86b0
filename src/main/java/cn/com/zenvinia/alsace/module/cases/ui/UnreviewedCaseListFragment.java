package cn.com.zenvinia.alsace.module.cases.ui;

/**
 * List-all page of the 未审核 (handled, not yet reviewed) cases; a tap
 * opens the detail as a case under review. Tasks 131 (first page) and 132 (next page).
 */
public class UnreviewedCaseListFragment extends AllCaseListFragment {

    public UnreviewedCaseListFragment() {
        super("1", 131, 6);
    }
}
