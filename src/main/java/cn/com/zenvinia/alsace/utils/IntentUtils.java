/*
 * Builds an explicit Intent from a string that holds a fully qualified class name and an optional
 * query part. createIntent splits the string at the first "?", loads the class by reflection and
 * passes the rest to putExtrasFromQuery. That method copies each key=value pair into the Intent as
 * a string extra and can also be called on its own.
 */
package cn.com.zenvinia.alsace.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class IntentUtils {
    /**
     * Returns null for a null or empty url, and an unknown class name throws
     * ClassNotFoundException. For example, "a.b.C?x=1" targets class a.b.C and carries extra x set
     * to "1".
     */
    public static Intent createIntent(Context context, String url) throws ClassNotFoundException {
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("?")) {
                return new Intent(context, Class.forName(url));
            } else {
                int queryIndex = url.indexOf("?");
                if (queryIndex > -1 && queryIndex < url.length()) {
                    String className = url.substring(0, queryIndex);
                    Intent intent = new Intent(context, Class.forName(className));
                    // A trailing "?" leaves no query, so the Intent carries no extras.
                    if (queryIndex + 1 < url.length()) {
                        String query = url.substring(queryIndex + 1);
                        intent = putExtrasFromQuery(intent, query);
                    }
                    return intent;
                }
            }
        }
        return null;
    }

    public static Intent putExtrasFromQuery(Intent intent, String query) {
        if (!TextUtils.isEmpty(query)) {
            String[] kvs = query.split("&");
            if (kvs != null) {
                for (String kv : kvs) {
                    if (!TextUtils.isEmpty(kv)) {
                        int indexEqual = kv.indexOf("=");
                        // Pairs with no "=" or nothing after it, such as "k" or "k=", are skipped.
                        // Only the first "=" splits a pair, so "k=a=b" stores "a=b". A repeated
                        // key is overwritten by its later value.
                        if (indexEqual > -1 && indexEqual + 1 < kv.length()) {
                            try {
                                String key = kv.substring(0, indexEqual);
                                String value = kv.substring(indexEqual + 1);
                                intent.putExtra(key, value);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        return intent;
    }
}
