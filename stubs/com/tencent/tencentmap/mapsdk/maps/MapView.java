/*
 * Stand-in for the Tencent map SDK's MapView (a renderer, not rebuilt here): a plain empty
 * FrameLayout that holds one TencentMap; its lifecycle calls only record the state.
 */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);
    private String state = "created";

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TencentMap getMap() {
        return map;
    }

    /** The last lifecycle call: created, started, resumed, paused, stopped, restarted, destroyed. */
    public String getState() {
        return state;
    }

    public void onStart() {
        state = "started";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onRestart() {
        state = "restarted";
    }

    public void onDestroy() {
        state = "destroyed";
    }
}
