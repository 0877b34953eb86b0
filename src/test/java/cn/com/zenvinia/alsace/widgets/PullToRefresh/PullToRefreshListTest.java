package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pull-to-refresh list as the screens use it: on the messages tab, load-more at the list's
 * end until the server has no more, pulling down to refresh from the first page; on the audit
 * list with no rows, the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListTest extends AppJobTest {

    @Test
    public void loadMoreUntilNoMorePullToRefreshAndEmptyView() throws Exception {
        Activity main = login("13800000002");

        click(main, R.id.id_main_view_tab_msg);
        HPullToRefreshListView list = (HPullToRefreshListView) main.findViewById(R.id.id_main_tab_msg_list_view);
        ListView rows = list.getRefreshableView();
        TextView footer = (TextView) list.findViewById(R.id.text);
        // u1002 sees three messages; the adapter counts the load-more footer too.
        waitFor("messages", () -> rows.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertFalse(list.getEmptyView().isShown());
        assertEquals(main.getString(R.string.load_more), footer.getText().toString());

        // Scrolling up to the end shows the footer: load-more asks for the next page, which is
        // empty, so the footer ends at "no more".
        for (int i = 0; i < 6 && main.getString(R.string.load_more).equals(footer.getText().toString()); i++) {
            drag(list, 100, 300, 100, 150);
            ShadowLooper.idleMainLooper();
        }
        String noMore = main.getString(R.string.load_more_no_data);
        waitFor("last page", () -> noMore.equals(footer.getText().toString()));
        assertEquals(4, rows.getAdapter().getCount());

        // After "no more" neither reaching the end again nor tapping the footer loads.
        drag(list, 100, 300, 100, 150);
        ((View) footer.getParent().getParent()).performClick();
        assertEquals(noMore, footer.getText().toString());

        // Pulling down at the top shows the header and refreshes from the first page; its answer
        // ends the refresh and makes more loadable again.
        for (int i = 0; i < 6 && !list.isRefreshing(); i++) {
            drag(list, 100, 50, 100, 300);
        }
        assertTrue(list.isRefreshing());
        assertEquals(-list.getHeaderHeight(), list.getScrollY());
        waitFor("refresh", () -> !list.isRefreshing());
        assertEquals(0, list.getScrollY());
        assertEquals(main.getString(R.string.load_more), footer.getText().toString());
        assertEquals(4, rows.getAdapter().getCount());

        // u1002's unit has no sub-units: the audit list has no rows and shows the empty view.
        click(main, R.id.id_global_title_bar_right_rich_text_layout);
        Activity settings = next(main);
        click(settings, R.id.id_activity_setting_audit_fpl);
        Activity audit = next(settings);
        HPullToRefreshListView groups = (HPullToRefreshListView) audit.findViewById(R.id.id_activity_audit_list_lv);
        TextView groupsFooter = (TextView) groups.findViewById(R.id.text);
        waitFor("groups", () -> noMore.equals(groupsFooter.getText().toString()));
        assertEquals(1, groups.getRefreshableView().getAdapter().getCount());
        assertFalse(groups.getRefreshableView().isShown());
        TextView empty = (TextView) audit.findViewById(R.id.nodata_empty_msg);
        assertTrue(empty.isShown());
        assertEquals(audit.getString(R.string.app_empty_text_title), empty.getText().toString());
    }
}
