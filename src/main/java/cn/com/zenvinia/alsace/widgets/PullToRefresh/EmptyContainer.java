/*
 * Frame layout that holds one child per registered View class and shows at most one of them,
 * optionally hiding a separate content view while it is itself visible. putView adds each child
 * hidden, showView records which one is current, and showCurrentView applies that choice only
 * while the container is visible, so a choice made while hidden takes effect on the next
 * setVisibility(VISIBLE). wrap builds a container for a content view and can add it to that view's
 * parent.
 */
package cn.com.zenvinia.alsace.widgets.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.HashMap;

public class EmptyContainer extends FrameLayout {

    /**
     * Keys are exact classes: a view registered under a superclass is not found by asking for its
     * subclass.
     */
    private final HashMap<Class<? extends View>, View> viewsByClass = new HashMap<>();
    private View currentView = null;
    private View contentView;

    private boolean autoSwitch;

    public EmptyContainer(Context context) {
        super(context);
    }

    public EmptyContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(Class<T> clazz) {
        View view = viewsByClass.get(clazz);
        // The cast holds because putView only accepts a view of the key's type.
        return view == null ? null : (T) view;
    }

    public <T extends View, V extends T> void putView(Class<T> clazz, V view) {
        if (clazz != null) {
            // Registering again under the same class takes the old child out of the layout; a null
            // view leaves the key mapped to null with no child.
            View deprecated = viewsByClass.put(clazz, view);
            if (deprecated != null) {
                removeView(deprecated);
            }
            if (view != null) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                             ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                addView(view, layoutParams);
                view.setVisibility(View.GONE);
            }
        }
    }

    public void showView(Class<? extends View> clazz) {
        View view = getView(clazz);
        if (view != null) {
            currentView = view;
            showCurrentView();
        }
    }

    private void showCurrentView() {
        if (getVisibility() == View.VISIBLE) {
            if (currentView != null && currentView instanceof NoDataEmptyView) {
                ((NoDataEmptyView) currentView).show();
            }
            // Only the current child stays visible; with no current view yet, all children are
            // hidden.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(child == currentView ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        showCurrentView();
        if (autoSwitch && contentView != null) {
            // Content toggles opposite to the container: showing the container hides the content,
            // and GONE or INVISIBLE on the container brings the content back.
            contentView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public static EmptyContainer wrap(View contentView, boolean autoAttach) {
        if (contentView == null) {
            throw new IllegalArgumentException("content view cannot be null");
        }
        EmptyContainer container;
        if (!autoAttach) {
            container = new EmptyContainer(contentView.getContext());
            container.setContentView(contentView);
        } else {
            ViewParent originalParent = contentView.getParent();
            if (originalParent == null || !(originalParent instanceof ViewGroup)) {
                throw new IllegalStateException("auto attach require content view has valid parent");
            }
            ViewGroup originalViewGroup = (ViewGroup) originalParent;
            container = new EmptyContainer(contentView.getContext());

            // The content view's params are set to match parent and reused for the container, so
            // it fills the parent; the content view itself stays where it is.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            originalViewGroup.addView(container, layoutParams);

            container.setContentView(contentView);
        }
        return container;
    }
}
