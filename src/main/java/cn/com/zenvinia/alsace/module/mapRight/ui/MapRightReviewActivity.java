/*
 * Review screen with two swipeable pages, pending and handled, each also reachable through a tab.
 * Setup follows the same order as the records screen: resources, then views, the fragment list and
 * the pager, since the adapter reads the list. Tab clicks move the pager, and a
 * ReviewPageChangeListener built with this activity receives page changes.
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

public class MapRightReviewActivity extends AppBaseActivity implements View.OnClickListener{

    TextView pendingTab;
    TextView handledTab;
    View cursor;
    float tabBarWidth;
    int selectedColor;
    int normalColor;
    private List<Fragment> fragments;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_review);
        // The tab width and colors are loaded once here, before the views are set up.
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        selectedColor = getResources().getColor(R.color.C7);
        normalColor = getResources().getColor(R.color.C1);
        initView();
        initFragments();
        initViewPager();
    }

    private void initView() {
        setTitleText("权责复核");
        showBackButton(new ReviewBackListener(this));
        pendingTab = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        // The tab views belong to a shared tab layout, so their labels are set in code here.
        pendingTab.setText("待办理");
        handledTab = (TextView) findViewById(R.id.id_layout_global_tab2_tv);
        handledTab.setText("已办理");
        pendingTab.setOnClickListener(this);
        handledTab.setOnClickListener(this);
        cursor = findViewById(R.id.id_view_cursor);
    }

    /**
     * 待办理和已办理的fragment
     */
    private void initFragments() {
        // Page 0 is pending and page 1 is done, which matches the indices onClick passes to
        // selectTab.
        fragments = new ArrayList<>();
        ReviewPendingFragment pendingFragment = new ReviewPendingFragment();
        ReviewDoneFragment doneFragment = new ReviewDoneFragment();
        fragments.add(pendingFragment);
        fragments.add(doneFragment);
    }

    private void initViewPager(){
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager manager = getSupportFragmentManager();
        ReviewPagerAdapter adapter = new ReviewPagerAdapter(manager);
        viewPager.setAdapter(adapter);
        // The listener receives the activity, so swipes can reach its tab fields.
        viewPager.addOnPageChangeListener(new ReviewPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_layout_global_tab1_tv:
                selectTab(0);
                break;
            case R.id.id_layout_global_tab2_tv:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int index){
        // A different index makes the pager change page and fires the page change listener.
        viewPager.setCurrentItem(index);
    }

    /**
     * Uses the fragments kept in the FragmentManager and falls back to the list only when a page
     * has no fragment yet.
     */
    private class ReviewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public ReviewPagerAdapter(FragmentManager fm) {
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
