/*
 * Drives the app as a user would, from a login down to a case's handle screen. The handle screen's
 * image grid is kept, and its last child, the add tile, is clicked three times to open three
 * pickers. Seven photos are first written into the media store through CameraShots, newest to
 * oldest a, b, c, s, d, e, f, and those File objects serve as the expected paths throughout. The
 * first picker is abandoned while its load is held back. The second does the picking and preview
 * and returns the picks, which are uploaded and fetched back over HTTP. The third previews a pick
 * whose file is gone.
 */
package cn.com.zenvinia.alsace.LocalGallery;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.LocalGallery.ui.LocalAlbumActivity;
import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.cache.ImageUploader;
import cn.com.zenvinia.alsace.cache.UploadResult;
import cn.com.zenvinia.alsace.module.cases.ui.CaseListJobTest;
import cn.com.zenvinia.alsace.utils.CameraUtil;
import cn.com.zenvinia.alsace.widgets.PullToRefresh.HPullToRefreshListView;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 27 and the upload of jobs 18/21: a pending case's handle screen opens the photo picker from
 * its add tile (a limit of 5). Six camera photos and one screenshot lie in the media store. The
 * picker shows them, its album list and one album; five are picked, a sixth is refused; the picks
 * are previewed, sent at original size and uploaded to the stub server, which serves them back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerJobTest extends AppJobTest {

    @Test
    public void pickFivePhotosAndUploadThem() throws Exception {
        Activity main = login("13800000001");

        // The provider must be registered before the first take, since take inserts and queries
        // through the content resolver.
        CameraShots.installMediaStore();
        // Photos are dated back from now, one minute apart (a at now−60 s down to f at now−420 s),
        // so newest-first order is a, b, c, s, d, e, f.
        long now = System.currentTimeMillis();
        File a = CameraShots.take("DCIM/Camera", "a", 240, 160, 0xffff0000, now - 60_000);
        File b = CameraShots.take("DCIM/Camera", "b", 160, 240, 0xff00ff00, now - 120_000);
        File c = CameraShots.take("DCIM/Camera", "c", 200, 200, 0xff0000ff, now - 180_000);
        // s is the only photo outside DCIM/Camera, so it shows among recent photos but makes its
        // own album, leaving six in Camera.
        File s = CameraShots.take("Pictures/Screenshots", "s", 220, 180, 0xffffff00, now - 240_000);
        File d = CameraShots.take("DCIM/Camera", "d", 200, 200, 0xff00ffff, now - 300_000);
        File e = CameraShots.take("DCIM/Camera", "e", 200, 200, 0xffff00ff, now - 360_000);
        File f = CameraShots.take("DCIM/Camera", "f", 200, 200, 0xff808080, now - 420_000);

        clickRow(list(main, R.id.id_activity_main_lv), "待处置案件");
        Activity cases = next(main);
        ViewPager casePager = (ViewPager) cases.findViewById(R.id.id_activity_map_right_review_vp);
        // Page 0 of the case pager holds the list that contains this case; getRefreshableView
        // gives the ListView inside the pull-to-refresh wrapper.
        clickRow((ListView) CaseListJobTest.caseList(casePager, 0).getRefreshableView(), "人行道占道经营2");
        Activity detail = next(cases);
        // The case number text fills in later; waiting for it keeps the click below from landing
        // on a detail screen that has not loaded.
        waitFor("case detail", () -> ((TextView) detail.findViewById(R.id.id_activity_task_detail_caseNum_tv)).length() > 0);
        click(detail, R.id.id_activity_task_detail_do_fpl);
        Activity handle = next(detail);
        ViewGroup grid = handle.findViewById(R.id.id_activity_task_handle_grid);

        // The picker is left at once, and closed while its photos load: their late result is dropped.
        PausedExecutorService loads = new PausedExecutorService();
        // From here on, async tasks queue in loads instead of running, so the picker's photo load
        // can be held until after the picker has been left.
        ShadowPausedAsyncTask.overrideExecutor(loads);
        // The add tile is the grid's last child; its inner layout is the view that takes the
        // click.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_grida_image_layout).performClick();
        LocalAlbumActivity early = next(handle);
        early.onBackPressed();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause and stop are driven by hand, so the queued load runs while the activity is stopped
        // but not yet destroyed.
        system.callActivityOnPause(early);
        system.callActivityOnStop(early);
        // Runs the held load now; its result is posted to the main looper rather than delivered
        // here.
        loads.runAll();
        // Restores the default executor so the later pickers load their photos normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        system.callActivityOnDestroy(early);
        // Idling after the destroy delivers the late result to an already destroyed activity.
        ShadowLooper.idleMainLooper();
        assertTrue(early.isDestroyed());

        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_grida_image_layout).performClick();
        LocalAlbumActivity picker = next(handle);
        // Eight cells are the camera tile plus all seven photos; subList(1, 8) below skips the
        // tile.
        waitFor("recent photos", () -> cells(picker).size() == 8);
        assertEquals("最近照片", title(picker));
        assertEquals(List.of(a.getPath(), b.getPath(), c.getPath(), s.getPath(), d.getPath(), e.getPath(), f.getPath()),
                new ArrayList<>(cells(picker).keySet()).subList(1, 8));

        // The album list, then the camera album alone.
        click(picker, R.id.id_global_title_bar_left_layout);
        ListView albums = ((HPullToRefreshListView) picker.findViewById(R.id.album_list)).getRefreshableView();
        waitFor("albums", () -> albumRows(albums).size() == 3);
        // Each key is a row's title followed by its count text when that text is visible; the
        // recent-photos row shows no count.
        assertEquals(List.of("最近照片", "Camera (6)", "Screenshots (1)"), new ArrayList<>(albumRows(albums).keySet()));
        View camera = albumRows(albums).get("Camera (6)");
        // The click goes through the ListView with the row's own position, as a tap on that row
        // would.
        albums.performItemClick(camera, albums.getPositionForView(camera), 0);
        ShadowLooper.idleMainLooper();
        // Seven cells now: the camera tile and the six Camera photos, without s.
        waitFor("camera album", () -> cells(picker).size() == 7);
        assertEquals("Camera", title(picker));

        // b is clicked sixth, after five picks, so it is refused; the picks keep click order,
        // which is why the result below lists a, c, d, e, f.
        for (File shot : List.of(a, c, d, e, f, b)) {
            cells(picker).get(shot.getPath()).performClick();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("最多只能选择5张", lastToast());
        // The counter stays at 5 after the refused click.
        assertEquals("5", ((TextView) picker.findViewById(R.id.local_photo_select_num)).getText().toString());

        // The preview pages through the five picks.
        click(picker, R.id.local_photo_prev);
        ViewPager pager = picker.findViewById(R.id.image_ViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // Page 1 is the second pick, so the footer reads "2 / 5" and the page holds c.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals("2 / 5", ((TextView) picker.findViewById(R.id.viewer_btm_num_btn)).getText().toString());
        // Pages are tagged with their position; the selected button's tag is the pick shown on
        // that page.
        View page = pager.findViewWithTag(1);
        assertEquals(c.getPath(), ((LocalImageInfo) page.findViewById(R.id.image_selected_button).getTag()).getPath());
        picker.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back closes only the preview overlay; the picker itself stays open for the steps below.
        assertNull(picker.findViewById(R.id.image_ViewPager));

        // Original size on: the label tells the picks' size; they return with quality 0 (unreduced).
        TextView original = picker.findViewById(R.id.id_activity_album_picture_size_tv);
        assertEquals("原图", original.getText().toString());
        click(picker, R.id.id_activity_album_picture_ll);
        // After the toggle, the label adds the picks' total size in KB.
        assertTrue(original.getText().toString(), original.getText().toString().matches("原图\\(\\d+KB\\)"));
        click(picker, R.id.local_photo_ok);
        // Confirming finishes the picker and hands the picks back as its result intent.
        assertTrue(picker.isFinishing());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        ArrayList<LocalImageInfo> picked = CameraUtil.getSelectedImages(result);
        assertEquals(List.of(a.getPath() + " 0", c.getPath() + " 0", d.getPath() + " 0", e.getPath() + " 0", f.getPath() + " 0"),
                picked.stream().map(p -> p.getPath() + " " + p.quality).collect(Collectors.toList()));

        // Each pick becomes a URL that the stub server serves: the photo as the uploader encodes it.
        ImageUploader uploader = ImageUploader.getInstance();
        List<UploadResult> results = new ArrayList<>();
        for (LocalImageInfo info : picked) {
            // Each callback adds one result, so five results mean every upload has reported back.
            uploader.uploadImage(info, results::add);
        }
        waitFor("uploads", () -> results.size() == 5);
        for (LocalImageInfo info : picked) {
            String url = uploader.getCachedUrl(info.getPath());
            assertTrue(url, url.startsWith(server.getFileBaseUrl()));
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            // Expected bytes come from decoding the picked file and re-encoding it as JPEG at 75.
            // The comparison holds only if the uploader encodes the same way and the stub returns
            // exactly what it received.
            BitmapFactory.decodeFile(info.getPath()).compress(Bitmap.CompressFormat.JPEG, 75, sent);
            assertArrayEquals(sent.toByteArray(), fetch(url));
        }
        assertTrue(results.stream().allMatch(UploadResult::isSuccess));

        // A pick whose file is then deleted: its preview page drops the loading bar, rotate is enabled.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_grida_image_layout).performClick();
        LocalAlbumActivity again = next(handle);
        // The new picker loads photos again, so b is clickable once it is listed.
        waitFor("photos", () -> cells(again).containsKey(b.getPath()));
        cells(again).get(b.getPath()).performClick();
        // b is deleted after it is picked, so its preview page is built for a file that no longer
        // exists.
        assertTrue(b.delete());
        click(again, R.id.local_photo_prev);
        // Page 0 is b's page, the only pick in this picker.
        View gone = ((ViewPager) again.findViewById(R.id.image_ViewPager)).findViewWithTag(0);
        waitFor("failed load", () -> gone.findViewById(R.id.image_loading).getVisibility() == View.GONE);
        assertTrue(again.findViewById(R.id.local_photo_rotate).isEnabled());
    }

    /** The photo cells shown, by path, in screen order (the camera tile first). */
    private static Map<String, View> cells(Activity picker) {
        Map<String, View> cells = new LinkedHashMap<>();
        // The container may be missing; collect returns at once on null.
        collect(picker.findViewById(R.id.album_select_list), cells);
        return cells;
    }

    private static void collect(View view, Map<String, View> cells) {
        // Hidden views and everything under them are skipped, so only cells on screen count.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Cells carry their LocalImageInfo under tag key -111; views without it are only walked
        // through.
        Object tag = view.getTag(-111);
        if (tag instanceof LocalImageInfo) {
            // The walk is depth first, and the LinkedHashMap keeps that order; a repeated path
            // keeps its first position but maps to the later view.
            cells.put(((LocalImageInfo) tag).getPath(), view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.id_global_title_bar_title_textview)).getText().toString();
    }

    /** The album rows shown, by their title and count text. */
    private static Map<String, View> albumRows(ListView albums) {
        Map<String, View> rows = new LinkedHashMap<>();
        // A ListView's children are only the rows laid out now, so rows scrolled out of view are
        // not listed.
        for (int i = 0; i < albums.getChildCount(); i++) {
            View row = albums.getChildAt(i);
            TextView title = row.findViewById(R.id.album_item_title);
            TextView count = row.findViewById(R.id.album_item_count);
            // Rows without a title view are skipped; a row that has a title is assumed to have a
            // count view too.
            if (title != null) {
                rows.put(title.getText() + (count.getVisibility() == View.VISIBLE ? count.getText().toString() : ""), row);
            }
        }
        return rows;
    }

    private static byte[] fetch(String url) throws Exception {
        // Fetches the URL over HTTP from the stub server and reads the whole body.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
