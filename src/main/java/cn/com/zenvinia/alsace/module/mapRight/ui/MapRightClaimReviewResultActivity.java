/*
 * Shows review records on three swipeable pages (city furniture, city road and jurisdiction area),
 * each a fragment served by a FragmentPagerAdapter. Tapping a tab text jumps the ViewPager to that
 * index, and the pager's listener slides a cursor view under the tabs and recolors the tab texts.
 * Because of this, the fragment order, the tab order and the indices used in onClick must stay the
 * same. The tab width and both colors are read from resources in onCreate before the views and
 * pager are set up.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：责任地图 - 认领审核记录
 */
public class MapRightClaimReviewResultActivity extends AppBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private List<Fragment> fragments;

    TextView tabItemView, tabLineView, tabPolygonsView;

    View cursorView;

    /**
     * Width of one tab in pixels, as getDimension returns it; the cursor offset is this width
     * times the page position.
     */
    float tabBarWidth;

    int selectedColor, normalColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim);

        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);

        selectedColor = getResources().getColor(R.color.C7);
        normalColor = getResources().getColor(R.color.C1);

        initViews();
        initFragmentList();
        initPager();
    }

    private void initViews() {

        setTitleText("审核记录");
        
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tabItemView = (TextView) findViewById(R.id.id_activity_map_right_review_tab_item);
        tabLineView = (TextView) findViewById(R.id.id_activity_map_right_review_tab_line);
        tabPolygonsView = (TextView) findViewById(R.id.id_activity_map_right_review_tab_polygons);

        tabItemView.setText("城市家具");
        tabLineView.setText("城市道路");
        tabPolygonsView.setText("辖区范围");

        tabItemView.setOnClickListener(this);
        tabLineView.setOnClickListener(this);
        tabPolygonsView.setOnClickListener(this);

        cursorView = findViewById(R.id.id_view_cursor);

    }

    private void initFragmentList() {
        // List order is page order: index 0 holds item records, 1 line records and 2 polygon
        // records, matching the tab indices in onClick and onPageSelected.
        fragments = new ArrayList<>();

        ClaimReviewItemPagedFragment itemFragment = new ClaimReviewItemPagedFragment();
        ClaimReviewLinePagedFragment lineFragment = new ClaimReviewLinePagedFragment();
        ClaimReviewFragment polygonsFragment = new ClaimReviewFragment();

        fragments.add(itemFragment);
        fragments.add(lineFragment);
        fragments.add(polygonsFragment);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_claim_vp);

        FragmentManager fragmentManager = getSupportFragmentManager();

        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(fragmentManager);

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the cursor from the current page's slot toward the next one by the swipe
                // fraction. With a tab width of 120 px, position 1 and offset 0.5, it animates
                // from 120 to 180 px. setFillAfter keeps it there, because the animation does not
                // move the view itself.
                TranslateAnimation translateAnimation = new TranslateAnimation(tabBarWidth * position, tabBarWidth * (position + positionOffset), 0, 0);
                translateAnimation.setDuration(100);
                translateAnimation.setFillAfter(true);
                cursorView.startAnimation(translateAnimation);
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab gets the selected color: the one whose index matches the new
                // page.
                tabItemView.setTextColor(position == 0 ? selectedColor : normalColor);
                tabLineView.setTextColor(position == 1 ? selectedColor : normalColor);
                tabPolygonsView.setTextColor(position == 2 ? selectedColor : normalColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_map_right_review_tab_item:
                switchPage(0);
                break;

            case R.id.id_activity_map_right_review_tab_line:
                switchPage(1);
                break;

            case R.id.id_activity_map_right_review_tab_polygons:
                switchPage(2);
                break;
            default:
                break;
        }
    }

    private void switchPage(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onBackPressed() {
        // If the loading dialog is showing, a back press only hides it; the page closes on the
        // next press.
        if (isLoadingShowing()) {
            hideLoading();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the fragments built in initFragmentList instead of creating them per position, so
     * that list must be filled before the adapter is set.
     */
    private class ResultPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
