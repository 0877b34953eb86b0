/*
 * Decides whether an image path is a GIF: by its extension, or by the file's first bytes when it
 * has no extension.
 */
package cn.com.zenvinia.library.util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Takes the text after the last dot, lower-cased: "photo.JPG" gives "jpg". Null, no dot or a
     * trailing dot give "".
     */
    public static String getFileExtension(String file) {
        if (file == null) {
            return "";
        }
        int point = file.lastIndexOf(".");
        if (point != -1) {
            return file.substring(point + 1).toLowerCase();
        } else {
            return "";
        }
    }

    // 判断是否为gif：后缀为gif，或无后缀时按文件头判断
    public static boolean isUnsupportedImage(String path) {
        // A "gif" extension returns true without opening the file; any other non-empty extension
        // returns false.
        final String ext = getFileExtension(path);

        if (!ext.equals("gif")) {

            if (TextUtils.isEmpty(ext)) {
                FileInputStream is = null;
                int len = 0;
                byte[] imageReadBufer = new byte[10];
                try {
                    is = new FileInputStream(path);
                    // A file shorter than ten bytes is treated as not a GIF.
                    if ((len = is.read(imageReadBufer)) != imageReadBufer.length) {
                        return false;
                    }

                    final byte b0 = imageReadBufer[0];
                    final byte b1 = imageReadBufer[1];
                    final byte b2 = imageReadBufer[2];
                    final byte b3 = imageReadBufer[3];
                    final byte b6 = imageReadBufer[6];
                    final byte b7 = imageReadBufer[7];
                    final byte b8 = imageReadBufer[8];
                    final byte b9 = imageReadBufer[9];

                    // Only a header that starts with the characters G, I, F returns true. The PNG
                    // and JFIF matches, like every other header, return false.
                    if ((b0 == (byte) 'G') && (b1 == (byte) 'I') && (b2 == (byte) 'F')) {
                        return true;
                    } else if ((b1 == (byte) 'P') && (b2 == (byte) 'N') && (b3 == (byte) 'G')) {
                        return false;
                    } else if ((b6 == (byte) 'J') && (b7 == (byte) 'F') && (b8 == (byte) 'I') && (b9 == (byte) 'F')) {
                        return false;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed close returns false from finally, overriding a true already
                        // chosen for a GIF header.
                        return false;
                    }
                }

            } else {
                return false; // not gif
            }
        } else {
            return true;
        }
    }
}
