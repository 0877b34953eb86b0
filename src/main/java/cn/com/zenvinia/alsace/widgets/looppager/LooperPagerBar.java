/*
 * setDatas copies the addresses, rebuilds the dots and sets a fresh adapter whose page count is
 * many times the image count. It then jumps to a middle page so paging wraps both ways. Every page
 * maps to an image by position modulo the image count, and onPageSelected recolors the dots by the
 * same rule. loopTask advances one page and reposts itself; restartLoop, onAttachedToWindow and
 * onDetachedFromWindow keep at most one run pending, and none while the bar is detached.
 */
package cn.com.zenvinia.alsace.widgets.looppager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.utils.DisplayUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播
 * Pages through the images at the given addresses, with one dot per image at the bottom (the
 * current one in C1). With more than one image the pages wrap around and move on by themselves
 * every few seconds while the bar is attached.
 */
public class LooperPagerBar extends FrameLayout {

    private static final long LOOP_DELAY = 3000L;

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final List<String> datas = new ArrayList<String>();
    /**
     * Reposts itself after each step, so it keeps running until removeCallbacks removes it.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, LOOP_DELAY);
        }
    };

    public LooperPagerBar(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = DisplayUtil.dpToPx(8.0F);
        addView(dotsLayout, dotsParams);
        // The bar sets its own params to fill its parent; adding it with explicit params replaces
        // them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        dotsLayout.removeAllViews();
        int size = DisplayUtil.dpToPx(6.0F);
        // The size check makes a single image show no dots.
        for (int i = 0; i < datas.size() && datas.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dotsLayout.addView(dot, params);
        }
        viewPager.setAdapter(new ImageAdapter());
        // Starting in the middle lets the pages wrap both ways.
        int start = datas.size() > 1 ? datas.size() * 1000 : 0;
        // With 3 images the count is 6000 and the start is 3000, and 3000 % 3 = 0 shows the first
        // image and the first dot.
        viewPager.setCurrentItem(start, false);
        selectDot(start);
        // Restarting makes the delay count from the new first page.
        restartLoop();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // Dot i is current when the page position modulo the image count equals i; with fewer
            // than two images there are no dots, so the modulo never runs on zero.
            dotsLayout.getChildAt(i).setBackgroundResource(i == position % datas.size() ? R.drawable.shape_round_c1_bg : R.drawable.C5);
        }
    }

    private void restartLoop() {
        removeCallbacks(loopTask);
        // No window token means the bar is not attached; onAttachedToWindow calls this again
        // later.
        if (datas.size() > 1 && getWindowToken() != null) {
            postDelayed(loopTask, LOOP_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task here stops the pages moving while the bar is detached.
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One image gives a count of 1 and no wrapping; no images give 0.
            return datas.size() > 1 ? datas.size() * 2000 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The modulo maps the virtual position to an image: page 3004 with 3 images loads
            // image 1.
            Glide.with(container.getContext()).load(datas.get(position % datas.size()))
                    .placeholder(R.drawable.icon_default_loading)
                    .error(R.drawable.icon_default_loading)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
