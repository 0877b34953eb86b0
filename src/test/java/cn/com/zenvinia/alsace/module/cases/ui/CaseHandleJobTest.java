/*
 * Follows a pending case from the list through the feedback screen to the stub server and back.
 * The statistics page on the stub's file base is read before and after, so the handled count
 * moving from 18 to 19 shows the submit reached the server. The album is never used to pick; its
 * launch is answered with a result holding one written JPEG. The finished feedback screen's result
 * is handed to the detail screen by hand. Then the stored after-photo, the detail's hidden panel
 * and the reloaded pending list are checked.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.LocalGallery.CameraShots;
import cn.com.zenvinia.alsace.LocalGallery.ui.LocalAlbumActivity;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.alsace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 18: a pending case is finished with a photo and a note (CaseSubmitReq, SUBMIT_FEEDBACK):
 * the photo goes to the upload store, the case moves to the disposed list, the detail hides its
 * handle panel and the pending list reloads without it; the statistics page counts it handled.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseHandleJobTest extends AppJobTest {

    @Test
    public void feedbackWithPhoto() throws Exception {
        Activity main = login("13800000001");
        // Handled count before the submit: 18.
        assertTrue(served(server.getFileBaseUrl() + "stat-case.html").contains("<td>已处置</td><td>18</td>"));
        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        ViewPager pager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        ListView rows = (ListView) CaseListJobTest.caseList(pager, 0).getRefreshableView();
        clickRow(rows, "人行道占道经营2");
        Activity detail = next(cases);
        // Any non-empty case number shows the detail answer has arrived, and that answer decides
        // the panel's visibility checked next.
        waitFor("case detail", () -> ((android.widget.TextView) detail.findViewById(R.id.id_activity_task_detail_caseNum_tv)).length() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.id_activity_task_detail_bottom_layout).getVisibility());

        click(detail, R.id.id_activity_task_detail_do_fpl);
        Activity handle = next(detail);
        // The default of -1 makes a missing submit_type fail the check instead of matching 1.
        assertEquals(1, handle.getIntent().getIntExtra("submit_type", -1));

        // The add tile opens the album (its picking is PhotoPickerJobTest's); it answers one photo.
        ViewGroup grid = handle.findViewById(R.id.id_activity_task_handle_grid);
        // The grid's last child is the add tile; its image layout takes the click that starts the
        // album.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_grida_image_layout).performClick();
        Activity picker = next(handle);
        assertEquals(LocalAlbumActivity.class, picker.getClass());
        File photo = CameraShots.write(new File(handle.getExternalCacheDir(), "fixed.jpg"), 200, 160, 0xff3366cc);
        ArrayList<LocalImageInfo> picked = new ArrayList<>();
        picked.add(LocalImageInfo.fromPath(photo.getPath()));
        // This answers the feedback screen's own request to the album, as if the album had
        // returned the one photo under select_photo_list.
        Shadows.shadowOf(handle).receiveResult(picker.getIntent(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("select_photo_list", picked));
        // Before the answer the grid held only the add tile; one photo tile plus the add tile
        // gives 2.
        assertEquals(2, grid.getChildCount());

        type(handle, R.id.id_activity_task_handle_desc_edt, "已清理完毕");
        click(handle, R.id.id_activity_task_handle_submit_fpl);
        // The screen finishes once the submit is accepted, so this wait covers the whole upload
        // and submit chain.
        waitFor("submit", handle::isFinishing);
        assertEquals("处置反馈成功", lastToast());
        ShadowActivity done = Shadows.shadowOf(handle);
        // The feedback screen's result code and data become the reply to the detail screen's
        // request, and that reply hides the handle panel.
        Shadows.shadowOf(detail).receiveResult(handle.getIntent(), done.getResultCode(), done.getResultIntent());
        assertEquals(View.GONE, detail.findViewById(R.id.id_activity_task_detail_bottom_layout).getVisibility());

        // The after-photo stored with c002 must be a URL under the stub's file base, so the photo
        // was uploaded before the case was sent.
        String after = server.getStore().caseAfterPhotos("c002").get(0);
        assertTrue(after, after.startsWith(server.getFileBaseUrl()));
        // The list held eight pending cases; with this one disposed it reloads to seven without
        // its row.
        waitFor("pending list reloaded", () -> row(rows, "人行道占道经营2") == null && CaseListJobTest.tasks(rows) == 7);
        assertNull(row(rows, "人行道占道经营2"));
        // Handled count after the submit: 19.
        assertTrue(served(server.getFileBaseUrl() + "stat-case.html").contains("<td>已处置</td><td>19</td>"));
    }
}
