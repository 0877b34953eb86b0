package cn.com.zenvinia.alsace.module.cases.ui;

/**
 * List-all page of the 已审核 (reviewed, closed) cases; a tap opens the
 * detail as a reviewed case. Tasks 133 (first page) and 134 (next page).
 */
public class ReviewedCaseListFragment extends AllCaseListFragment {

    public ReviewedCaseListFragment() {
        super("2", 133, 7);
    }
}
