package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.module.web.ui.WebActivity;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Map-rights job tests: entering a right starts as a user does, from the home row; the records,
 * review and claim screens list their rows on pager pages.
 */
abstract class MapRightJobTest extends AppJobTest {

    /**
     * Opens the declare screen from the home row, taps a kind (its layout id), agrees to that
     * kind's agreement page and returns the input screen the declare screen opens.
     */
    MapRightInputActivity declare(Activity main, int kind) throws Exception {
        clickRow(list(main, R.id.id_activity_main_lv), "确权申报");
        Activity declare = next(main);
        click(declare, kind);
        Activity agreement = next(declare);
        assertEquals(WebActivity.class, agreement.getClass());
        click(agreement, R.id.id_activity_web_bottom_fpl);
        shadowOf(declare).receiveResult(agreement.getIntent(), shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        return next(declare);
    }

    /** Opens 确权审核 from the reviewer's home list (the row is below the screen's end). */
    Activity openReview(Activity main) throws Exception {
        ListView home = list(main, R.id.id_activity_main_lv);
        waitFor("home rows", () -> row(home, "数据统计") != null);
        home.setSelection(home.getCount() - 1);
        clickRow(home, "确权审核");
        return next(main);
    }

    /** The list on a page of a records, review or claim screen's pager. */
    static ListView page(ViewPager pager, int i) {
        return (ListView) ((HPullToRefreshListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)
                .getView().findViewById(R.id.id_fragment_task_lv)).getRefreshableView();
    }
}
