/*
 * Receives JPush broadcasts, logs each one with its extras, and then branches on the intent
 * action. The registration-id, rich-push and connection-change actions are only logged. Custom
 * messages and notification arrivals also post a ConfigTypes.RefreshEvent on the default EventBus.
 * A tapped notification goes to openNotification, which reads a "linkUrl" field from the JSON
 * extra and starts the activity that IntentUtils builds for it. bundleToString is a logging helper
 * that turns the extras into one line per key, or one line per JSON field for the extra payload.
 */
package cn.com.zenvinia.alsace.jgPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.zenvinia.alsace.config.ConfigTypes;
import cn.com.zenvinia.alsace.utils.IntentUtils;
import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description： 极光推送消息接收广播
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras are formatted before the action is checked, so every intent is logged,
        // including actions that reach the final else branch.
        Log.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only written to the log here; this branch does not keep it
            // anywhere.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收Registration Id : " + regId);

        }
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            onMessageReceived(context, bundle);
            // Custom messages and notifications both post a RefreshEvent; opened
            // notifications and the other actions do not.
            EventBus.getDefault().post(new ConfigTypes.RefreshEvent());
        }
        else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a notification without an id logs
            // 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            EventBus.getDefault().post(new ConfigTypes.RefreshEvent());
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");
            // No RefreshEvent is posted on this path; only the linked page is opened.
            openNotification(context, bundle);
        }
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        }
        else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // If the extra is missing, the value defaults to false, which is logged as a
            // disconnect.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        }
        else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 打开指定页面
     */
    private void openNotification(Context context, Bundle bundle) {
        try {
            // An absent extra falls back to "{}", so parsing succeeds and optString returns "" for
            // linkUrl instead of the JSONException branch being taken.
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
            String linkUrl = json.optString("linkUrl");
            Intent intent = IntentUtils.createIntent(context, linkUrl);
            if (intent != null) {
                // NEW_TASK is needed because the activity is started from a receiver's context
                // rather than an Activity. CLEAR_TOP finishes any activities above an existing
                // instance of the target, so that instance comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                // This branch runs whenever IntentUtils.createIntent returns null for the link,
                // and the tap then opens nothing.
                Log.e("JPush", "Get openNotification message has no extra!");
            }
        } catch (JSONException e) {
            Log.e("JPush", "Get openNotification message extra JSON error!");
        } catch (ClassNotFoundException e) {
            // Only IntentUtils.createIntent in this try block can throw ClassNotFoundException, so
            // this covers a link that resolves to a missing class.
            Log.e("JPush", "Get openNotification message not found class error!");
        }
    }

    private void onMessageReceived(Context context, Bundle bundle) {
    }

    /**
     * Each key gets its own line that starts with "\n". The notification id and the connection
     * flag are read with typed getters, because getString on an int or boolean entry returns null.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A null or empty payload adds nothing to the output; it is only logged at info
                // level.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA) == null || bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // Each JSON field becomes its own line under the same outer key. For example,
                    // the payload {"linkUrl":"a"} yields "key:<extra key>, value: [linkUrl - a]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Parsing fails in the JSONObject constructor, before anything is appended, so
                    // malformed JSON drops only this key and the loop goes on to the next key.
                    Log.e("JPush", "Get message extra JSON error!");
                }

            }
            else {
                // Every other key is read as a string; a value of another type shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
