/*
 * Moves the host's cursor view and blends the text colors of the three tab labels while the
 * ViewPager scrolls, reading tabBarWidth, the colors and the views straight from
 * MapRightClaimMineActivity.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.support.v4.view.ViewPager;

import cn.com.zenvinia.library.util.ColorUtil;

// 切换标签的滚动监听
class TabScrollListener implements ViewPager.OnPageChangeListener {

        final MapRightClaimMineActivity activity;

        TabScrollListener(MapRightClaimMineActivity activity) {
            this.activity = activity;
        }

        // 滑动时移动游标并渐变标签颜色
        @Override
        public void onPageScrolled(int page, float offset, int distance) {
            // The cursor moves to tabBarWidth × (page + offset); with tabBarWidth 100, page 1 and
            // offset 0.25 that is 125.
            float pos = this.activity.tabBarWidth * page + this.activity.tabBarWidth * offset;
            this.activity.cursorView.setTranslationX(pos);

            float tabWidth = activity.tabBarWidth;
            float tabWidthDouble = 2 * (this.activity.tabBarWidth);
            float tabWidthTriple = 3 * (this.activity.tabBarWidth);
            float cursorShow = pos + (this.activity.tabBarWidth);

            // cursorShow is pos shifted one tab right (225 in that case), and tabColorOffset is
            // its remainder over tabBarWidth (25), given with the width to
            // ColorUtil.getGradientColor.
            int tabColorOffset = (int) (cursorShow % (this.activity.tabBarWidth));
            int activeToInActiveColor = ColorUtil.getGradientColor(this.activity.inactiveColor, this.activity.activeColor, tabColorOffset, (int) this.activity.tabBarWidth);
            int inactiveToActiveColor = ColorUtil.getGradientColor(this.activity.activeColor, this.activity.inactiveColor, tabColorOffset, (int) this.activity.tabBarWidth);

            // cursorShow falls in a band one tab wide: under one width, one to two, two to three,
            // or beyond; 225 lands in the third, so tabItem takes activeColor while tabLine and
            // tabPolygons take the two blended colors.
            if (cursorShow < tabWidth) {
                this.activity.tabItem.setTextColor(this.activity.inactiveColor);
                this.activity.tabLine.setTextColor(this.activity.activeColor);
                this.activity.tabPolygons.setTextColor(this.activity.activeColor);
            } else if (cursorShow >= tabWidth && cursorShow < tabWidthDouble) {
                this.activity.tabItem.setTextColor(activeToInActiveColor);
                this.activity.tabLine.setTextColor(inactiveToActiveColor);
                this.activity.tabPolygons.setTextColor(this.activity.activeColor);
            } else if (cursorShow >= tabWidthDouble && cursorShow < tabWidthTriple) {
                this.activity.tabItem.setTextColor(this.activity.activeColor);
                this.activity.tabLine.setTextColor(activeToInActiveColor);
                this.activity.tabPolygons.setTextColor(inactiveToActiveColor);
            } else {
                this.activity.tabItem.setTextColor(this.activity.activeColor);
                this.activity.tabLine.setTextColor(this.activity.activeColor);
                this.activity.tabPolygons.setTextColor(this.activity.inactiveColor);
            }
        }

        /**
         * Cursor and colors follow scrolling only; selection and scroll-state changes do nothing.
         */
        @Override
        public void onPageSelected(int item) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
