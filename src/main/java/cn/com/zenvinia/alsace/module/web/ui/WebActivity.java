/*
 * Hosts one web page in a fragment chosen by refresh style, with back and refresh buttons in the
 * title bar and an optional bottom confirm bar. Launch settings come from the intent on first
 * creation and from the saved bundle after recreation. restoreState then sets the title, shows the
 * bottom bar if asked, and installs a PullToRefreshWebFragment for refresh type 0 or a
 * WaitRefreshWebFragment otherwise. A missing URL ends the activity with a toast. Tapping the
 * bottom bar finishes with the map type as the result, and onDestroy tears down the fragment's
 * WebView.
 */
package cn.com.zenvinia.alsace.module.web.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;

public class WebActivity extends AppBaseActivity {

    private static final String TAG = WebActivity.class.getSimpleName();
    private static final String KEY_WEB_URL = "key_web_url";
    private static final String KEY_SHOW_TITLE_BAR = "key_show_title_bar";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SHOW_BOTTOM_BAR = "key_show_bottom_bar";
    private static final String KEY_MAP_TYPE = "key_map_type";
    /**
     * Package-visible so RefreshClickListener can query and restart it; null until restoreState
     * installs a fragment.
     */
    BaseWebFragment webFragment;
    private boolean showTitleBar;
    private boolean showBottomBar = false;
    private String title = "";
    private FocusPressLayout bottomBar;
    /**
     * Chooses the result sent by confirm; only 0, 1 and 2 lead to a result.
     */
    private int mapType;
    /**
     * 0 selects pull-to-refresh; any other value selects the progress-bar fragment.
     */
    private int refreshType;
    private static final String KEY_REFRESH_TYPE = "refresh_type";

    /**
     * Sets no bottom bar or map type, so the bar stays hidden and the map type defaults to -1.
     */
    public static Intent newIntent(Context context, String url, String title, boolean showTitleBar) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_TITLE_BAR, showTitleBar);
        return intent;
    }

    public static Intent newIntent(Context context, String url, String title, boolean showTitleBar, boolean showBottomBar, int mapType) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_TITLE_BAR, showTitleBar);
        intent.putExtra(KEY_SHOW_BOTTOM_BAR, showBottomBar);
        intent.putExtra(KEY_MAP_TYPE, mapType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the bottom bar view.
        setContentView(R.layout.activity_web_view);
        initViews();
        restoreState(savedInstanceState);
    }

    private void initViews() {
        showBackButton(new CloseClickListener(this));
        showRightRichButton("", R.mipmap.ic_navigation_reflesh, new RefreshClickListener(this));
        bottomBar = (FocusPressLayout) findViewById(R.id.id_activity_web_bottom_fpl);
        bottomBar.setOnClickListener(new BottomClickListener(this));
    }

    /**
     * A map type outside 0 to 2, such as the default -1, leaves the activity open with no result.
     */
    final void confirm() {
        switch (mapType) {
            case 0:
                finishWithType(0);
                break;
            case 1:
                finishWithType(1);
                break;
            case 2:
                finishWithType(2);
                break;
        }
    }

    /**
     * Example: with map type 2 the caller receives RESULT_OK and an extra named type holding 2.
     */
    private void finishWithType(int type) {
        final Intent data = new Intent();
        data.putExtra("type", type);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Without a fragment an empty URL is saved, so a recreated activity finishes with the
        // error toast.
        outState.putString(KEY_WEB_URL, webFragment != null ? webFragment.getUrl() : "");
        outState.putBoolean(KEY_SHOW_TITLE_BAR, showTitleBar);
        outState.putString(KEY_TITLE, title);
        outState.putBoolean(KEY_SHOW_BOTTOM_BAR, showBottomBar);
        outState.putInt(KEY_MAP_TYPE, mapType);
        outState.putInt(KEY_REFRESH_TYPE, refreshType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The fragment's WebView is destroyed before the activity itself; this is a no-op when the
        // fragment never set up its view.
        if (webFragment != null) {
            webFragment.destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void restoreState(Bundle savedInstanceState) {
        String url = null;
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_WEB_URL);
            showTitleBar = savedInstanceState.getBoolean(KEY_SHOW_TITLE_BAR, false);
            title = savedInstanceState.getString(KEY_TITLE);
            showBottomBar = savedInstanceState.getBoolean(KEY_SHOW_BOTTOM_BAR, false);
            // Unlike the intent path, a missing map type reads as 0 here.
            mapType = savedInstanceState.getInt(KEY_MAP_TYPE);
            refreshType = savedInstanceState.getInt(KEY_REFRESH_TYPE, 1);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                url = intent.getStringExtra(KEY_WEB_URL);
                showTitleBar = intent.getBooleanExtra(KEY_SHOW_TITLE_BAR, false);
                title = intent.getStringExtra(KEY_TITLE);
                showBottomBar = intent.getBooleanExtra(KEY_SHOW_BOTTOM_BAR, false);
                mapType = intent.getIntExtra(KEY_MAP_TYPE, -1);
                // The intent carries the refresh type as a string, and only "0" selects
                // pull-to-refresh; the newIntent helpers never set it, so their launches get type
                // 1.
                refreshType = "0".equals(intent.getStringExtra(KEY_REFRESH_TYPE)) ? 0 : 1;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            setTitleText(title);
            if (showBottomBar) {
                bottomBar.setVisibility(View.VISIBLE);
            }
            switch (refreshType) {
                case 0:
                    webFragment = new PullToRefreshWebFragment();
                    break;
                default:
                    webFragment = new WaitRefreshWebFragment();
                    break;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The URL is set before the transaction so it is already present when the fragment's
            // view calls setupWebView.
            webFragment.setUrl(url);
            transaction.replace(R.id.id_activity_web_fragment, webFragment);
            // Recreation also reaches this point, so a new fragment replaces whatever the
            // container held before.
            transaction.commit();
        } else {
            showToast("地址格式错误，请重试!");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
