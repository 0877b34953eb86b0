package cn.com.zenvinia.alsace.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.com.zenvinia.alsace.AppJobTest;
import cn.com.zenvinia.alsace.LocalGallery.CameraShots;
import cn.com.zenvinia.alsace.StoredLoginStartTest;
import cn.com.zenvinia.alsace.widgets.imageviewer.LocalImageInfo;
import cn.com.zenvinia.library.base.ConstantConfig;
import cn.com.zenvinia.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The uploader's rules around its credentials (QCloudReq), for a logged-in user: a failed
 * credential request answers the waiting upload and frees its photo; an upload queued until the
 * credentials arrive keeps its quality (a reduced copy); a photo already uploaded answers at once
 * with success and its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StoredLoginStartTest.StoredLoginApplication.class)
public class ImageUploaderChecksTest extends AppJobTest {

    @Test
    public void credentialsFailThenQueuedUploadKeepsQualityThenCachedUrlSucceeds() throws Exception {
        File photo = CameraShots.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg"), 1700, 1000, 0xff3366cc);
        LocalImageInfo info = LocalImageInfo.fromPath(photo.getPath());
        assertEquals(1, info.quality);
        List<UploadResult> results = new ArrayList<>();

        // No network: the credential request fails, the caller hears it and may try again.
        server.stop();
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.uploadImage(info, results::add);
        waitFor("credential failure", () -> results.size() == 1);
        assertFalse(results.get(0).isSuccess());
        assertFalse(uploader.isUploading(photo.getPath()));

        // Back online: the upload waits for the credentials, then sends a copy of at most ~800 px.
        server = new StubServer(ConstantConfig.PORT).start();
        uploader.uploadImage(info, results::add);
        waitFor("upload", () -> results.size() == 2);
        assertTrue(results.get(1).isSuccess());
        String url = uploader.getCachedUrl(photo.getPath());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        Bitmap copy = BitmapFactory.decodeByteArray(served, 0, served.length);
        assertEquals(850, copy.getWidth());
        assertEquals(500, copy.getHeight());

        // The same photo again: its URL at once, as a success.
        uploader.uploadImage(info, results::add);
        assertEquals(3, results.size());
        assertTrue(results.get(2).isSuccess());
    }
}
