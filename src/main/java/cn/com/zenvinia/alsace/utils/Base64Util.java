/*
 * Wraps Android's Base64 for byte arrays with the DEFAULT flags, so encoded output contains line
 * breaks. A null input is passed back unchanged as null.
 */
package cn.com.zenvinia.alsace.utils;

import android.util.Base64;

public class Base64Util {
    public static byte[] decodeBase64(byte[] base64Data) {
        byte[] res = base64Data;
        if (base64Data != null) {
            res = Base64.decode(base64Data, Base64.DEFAULT);
        }
        return res;
    }

    public static byte[] encodeBase64(byte[] base64Data) {
        byte[] res = base64Data;
        if (base64Data != null) {
            res = Base64.encode(base64Data, Base64.DEFAULT);
        }
        return res;
    }
}
