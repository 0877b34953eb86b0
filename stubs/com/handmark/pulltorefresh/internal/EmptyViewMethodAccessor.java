/*
 * Stand-in for the pull-to-refresh library's internal EmptyViewMethodAccessor, which no registry
 * serves. A refreshable list implements it so that its own setEmptyView can go to the
 * PullToRefresh container while the container still reaches the list's real setEmptyView.
 */
package com.handmark.pulltorefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    /** Calls the list's own (super) setEmptyView. */
    void setEmptyViewInternal(View emptyView);

    /** The list's setEmptyView, which should hand the view to the PullToRefresh container. */
    void setEmptyView(View emptyView);
}
