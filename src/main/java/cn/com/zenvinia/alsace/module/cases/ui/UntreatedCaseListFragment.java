package cn.com.zenvinia.alsace.module.cases.ui;

/**
 * List-all page of the 未处置 (untreated) cases; a tap opens the detail
 * as a pending case. Tasks 129 (first page) and 130 (next page).
 */
public class UntreatedCaseListFragment extends AllCaseListFragment {

    public UntreatedCaseListFragment() {
        super("0", 129, 0);
    }
}
