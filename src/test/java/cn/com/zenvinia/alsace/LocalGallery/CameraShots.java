package cn.com.zenvinia.alsace.LocalGallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Photos as a camera app leaves them: a row in the device's media store (here Robolectric's
 * FakeMediaProvider), the JPEG file written at the path the store gave it, and the row completed
 * with the file's size, time and album as the media scanner does.
 */
public final class CameraShots {

    private CameraShots() {
    }

    /** Puts the media store on the device; photos can be taken after this. */
    public static void installMediaStore() {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Takes a w x h photo (see write) into relativePath (e.g. "DCIM/Camera"), dated timeMs. */
    public static File take(String relativePath, String name, int w, int h, int colour, long timeMs) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor c = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            file = new File(c.getString(0));
        }
        write(file, w, h, colour);
        file.setLastModified(timeMs);
        ContentValues scanned = new ContentValues();
        scanned.put(MediaStore.Images.Media.SIZE, file.length());
        scanned.put(MediaStore.Images.Media.DATE_MODIFIED, timeMs / 1000);
        scanned.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(file.getParent().toLowerCase().hashCode()));
        scanned.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        resolver.update(uri, scanned, null, null);
        return file;
    }

    /**
     * Writes a w x h JPEG to file: its upper half one colour, its lower half noise (so the file is
     * as large as a real photo's).
     */
    public static File write(File file, int w, int h, int colour) throws Exception {
        int[] pixels = new int[w * h];
        Random noise = new Random(colour);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i < w * (h / 2) ? colour : 0xff000000 | noise.nextInt(0xffffff);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
