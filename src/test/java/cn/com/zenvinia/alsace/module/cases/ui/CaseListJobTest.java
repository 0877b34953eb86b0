package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Job 16: the home row opens the task list; the pending tab shows its eight cases in one answer,
 * the handled tab shows the first page of ten disposed cases and loading more brings the rest;
 * the law row lists the cases waiting for enforcement.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseListJobTest extends AppJobTest {

    @Test
    public void pendingListPagesAndDisposedTab() throws Exception {
        Activity main = login("13800000001");
        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        assertEquals(CaseListActivity.class, cases.getClass());

        ViewPager pager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        HPullToRefreshListView pending = caseList(pager, 0);
        ListView rows = (ListView) pending.getRefreshableView();
        waitFor("pending cases", () -> rows.getAdapter() != null && tasks(rows) == 8);
        assertNotNull(row(rows, "垃圾桶满溢"));

        click(cases, R.id.id_layout_global_tab2_tv);
        HPullToRefreshListView disposed = caseList(pager, 1);
        ListView done = (ListView) disposed.getRefreshableView();
        waitFor("first page", () -> done.getAdapter() != null && tasks(done) == 10);
        assertNotNull(row(done, "广告牌破损"));
        // Scrolling to the end shows the footer, and load-more asks for the next page.
        for (int i = 0; i < 12 && tasks(done) < 12; i++) {
            drag(disposed, 100, 300, 100, 100);
            idle(200);
        }
        waitFor("second page", () -> tasks(done) == 12);

        // The law row: cases waiting for law enforcement; a tap opens the case.
        clickRow(list(main, R.id.id_activity_main_lv), "执法办案");
        Activity law = next(main);
        ListView waiting = (ListView) caseList((ViewPager) law.findViewById(R.id.id_activity_map_right_review_vp), 0).getRefreshableView();
        clickRow(waiting, "占道堆放建材");
        assertEquals("c016", next(law).getIntent().getStringExtra("case_id"));
    }

    public static HPullToRefreshListView caseList(ViewPager pager, int page) {
        return (HPullToRefreshListView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(page).getView().findViewById(R.id.id_fragment_task_lv);
    }

    static int tasks(ListView rows) {
        return ((TaskAdapter) ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter()).getCount();
    }
}
