/*
 * An empty-data placeholder with an icon and a message, inflated from a layout and hidden when
 * created. When auto switch is on and a content view is set, showing the placeholder hides that
 * view, and any other visibility shows it again. wrapWithEmptyView sets this up by adding the
 * placeholder beside an existing view in that view's parent.
 */
package cn.com.zenvinia.alsace.widgets.pictureflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;

/**
 * 列表的空数据提示视图。 
 */
public class QZoneEmptyView extends FrameLayout {
	
	private TextView messageView;
	private ImageView iconView;
	private View contentView;
	private boolean autoSwitch;

	public QZoneEmptyView(Context context) {
		super(context);
		initViews();
	}

	public QZoneEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		addView(inflate(getContext(), R.layout.qz_widget_default_empty_view, null), lp);
		iconView = (ImageView)findViewById(R.id.empty_icon);
		messageView = (TextView)findViewById(R.id.empty_msg);
		// Runs the override below while autoSwitch is still false, so only this view is hidden.
		setVisibility(View.GONE);
	}
	
	public void setContentView(View v) {
		contentView = v;
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}
	
	public void setMessage(String message) {
		messageView.setText(message);
	}
	
	public void setAutoSwitch(boolean auto) {
		autoSwitch = auto;
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			if (autoSwitch && contentView != null) {
				contentView.setVisibility(View.GONE);
			}
		} else {
			// Both GONE and INVISIBLE land here and make the content view visible.
			if (autoSwitch && contentView != null) {
				contentView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 为原始的视图加上空数据提示
	 * @param v 原始视图
	 * @param autoSwitch 为true时把emptyView添加到v的父视图中，并关联v
	 * @return 创建的emptyView，v为空或无父视图时返回null
	 */
	public static QZoneEmptyView wrapWithEmptyView(View v, boolean autoSwitch) {
		QZoneEmptyView emptyView = null;
		if (v == null) {
			return null;
		}
		
		if (autoSwitch) {
			ViewParent parent = v.getParent();
			// Without a ViewGroup parent there is nowhere to add the placeholder, so null is
			// returned.
			if (parent == null || !(parent instanceof ViewGroup)) {
				return null;
			}
			ViewGroup vg = (ViewGroup)parent;
			emptyView = new QZoneEmptyView(v.getContext());
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			// Both sizes are set on v's own LayoutParams object, which is then passed to addView
			// for the placeholder.
			lp.width = lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			vg.addView(emptyView, lp);
			emptyView.setContentView(v);
			emptyView.setAutoSwitch(true);
		} else {
			// Without autoSwitch the placeholder is created but not attached to any parent.
			emptyView = new QZoneEmptyView(v.getContext());
		}
		return emptyView;
	}
}
