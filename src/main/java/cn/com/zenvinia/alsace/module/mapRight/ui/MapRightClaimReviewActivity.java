/*
 * Shows three claim-review fragments in a ViewPager, with three text tabs above it. Tapping a tab
 * sets the pager to the matching index 0, 1 or 2. Page changes go to
 * ClaimReviewPageChangeListener, and the right title button opens the review records through
 * ClaimReviewResultOpenListener. onCreate loads the tab width and two colours into package-visible
 * fields before building views, the fragment list and then the pager.
 */
package cn.com.zenvinia.alsace.module.mapRight.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MapRightClaimReviewActivity extends AppBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        selectedColor = getResources().getColor(R.color.C7);
        normalColor = getResources().getColor(R.color.C1);
        initViews();
        // The fragment list must exist before initViewPager sets the adapter, because getCount and
        // getItem read it.
        initFragmentList();
        initViewPager();
    }

    // 滑动游标
    View cursorView;
    //头部标签
    TextView itemTab;
    TextView lineTab;
    /**
     * The three tabs map to pager indices 0, 1 and 2, in the order set in onClick.
     */
    TextView polygonsTab;
    // Tab宽度
    float tabBarWidth;
    int selectedColor;
    int normalColor;
    // 显示内容
    private ViewPager viewPager;
    private List<Fragment> fragments;

    private void initViews() {
        this.setTitleText("确责审核");
        this.showBackButton(new ClaimReviewFinishListener(this));
        this.showRightTextButton("审核记录", new ClaimReviewResultOpenListener(this));
        itemTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_item);
        lineTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_line);
        polygonsTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_polygons);
        itemTab.setText("城市家具");
        lineTab.setText("城市道路");
        polygonsTab.setText("辖区范围");
        itemTab.setOnClickListener(this);
        lineTab.setOnClickListener(this);
        polygonsTab.setOnClickListener(this);
        cursorView = MapRightClaimReviewActivity.this.findViewById(R.id.id_view_cursor);
    }

    /**
     * Insertion order defines page order and must match the tab indices used in onClick.
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        Fragment itemClaim = new ClaimReviewItemFragment();
        Fragment lineClaim = new ClaimReviewLineFragment();
        Fragment polygonClaim = new ClaimReviewPolygonFragment();
        fragments.add(itemClaim);
        fragments.add(lineClaim);
        fragments.add(polygonClaim);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_claim_vp);
        FragmentManager fm = getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fm);
        viewPager.setAdapter(adapter);
        // The listener is given this activity and is called on each page change, including those
        // caused by selectTab.
        viewPager.addOnPageChangeListener(new ClaimReviewPageChangeListener(this));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_activity_map_right_review_tab_item:
                selectTab(0);
                break;
            case R.id.id_activity_map_right_review_tab_line:
                selectTab(1);
                break;
            case R.id.id_activity_map_right_review_tab_polygons:
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Expects 0, 1 or 2, one per fragment added in initFragmentList.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    /**
     * Pages come from the fragments list built in initFragmentList. getCount follows that list's
     * size.
     */
    private class FragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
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


    @Override
    public void onBackPressed() {
        if (isLoadingShowing()) {
            hideLoading();
        } else {
            super.onBackPressed();
        }
    }
}
