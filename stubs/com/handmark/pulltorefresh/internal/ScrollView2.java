/*
 * Stand-in for the pull-to-refresh library's internal ScrollView2, which no registry serves: the
 * ScrollView that PullToRefreshScrollView wraps.
 */
package com.handmark.pulltorefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollView2 extends ScrollView {

    public ScrollView2(Context context) {
        super(context);
    }

    public ScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
