/*
 * Shows two paged case lists, not yet enforced and enforced, switched either by tapping a tab
 * label or by swiping. initViews sets the title, the back and map buttons and the tab labels.
 * initFragments builds the two fragments, and initPager binds them to the ViewPager through an
 * adapter backed by that list. Tab taps only move the pager; page changes go to a
 * CaseLawPageChangeListener constructed with this activity.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件执法
 */
public class CaseLawActivity extends AppBaseActivity implements View.OnClickListener {

    private List<Fragment> fragments;
    private ViewPager viewPager;
    /**
     * The cursor, tab views, tab width and the two tab colors are package-visible, so classes in
     * this package holding this activity can reach them.
     */
    View cursorView;
    TextView tab1Text;
    TextView tab2Text;
    float tabBarWidth;
    int colorSelected, colorNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_supervise);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        colorSelected = getResources().getColor(R.color.C7);
        colorNormal =  getResources().getColor(R.color.C1);
        // initFragments must run before initPager, because the adapter reads the fragments
        // list.
        initViews();
        initFragments();
        initPager();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // The title extra overrides the default heading; an absent or empty value falls back to
        // it.
        setTitleText(TextUtils.isEmpty(title) ? "案件执法" : title);
        showBackButton(new CaseLawCloseListener(this));
        showRightRichButton("", R.mipmap.icon_map, new CaseLawMapListener(this));
        tab1Text = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        tab1Text.setText("未执法");
        tab2Text = (TextView) findViewById(R.id.id_layout_global_tab2_tv);
        tab2Text.setText("已执法");
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    /*
     创建两个标签页的 Fragment
      */
    private void initFragments() {
        // Index 0 is the not-yet-enforced list and index 1 the enforced list, matching the tab
        // labels set in initViews.
        fragments = new ArrayList<>();
        WaitCaseListFragment waitFragment = new WaitCaseListFragment();
        LawedCaseListFragment lawedFragment = new LawedCaseListFragment();
        fragments.add(waitFragment);
        fragments.add(lawedFragment);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CaseLawPageChangeListener(this));
    }


    @Override
    public void onClick(View v) {
        // Tab 1 maps to page 0 and tab 2 to page 1, the order in which the fragments were added.
        switch (v.getId()) {
            case R.id.id_layout_global_tab1_tv:
                selectTab(0);
                break;
            case R.id.id_layout_global_tab2_tv:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    private void selectTab(int i) {
        viewPager.setCurrentItem(i);
    }


    /**
     * Serves the fragments list in order. FragmentPagerAdapter keeps fragments it has created in
     * the FragmentManager, so getItem is reached only for pages not created yet.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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
