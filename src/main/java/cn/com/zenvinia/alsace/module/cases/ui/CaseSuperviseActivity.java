/*
 * Two-tab screen for case supervision: page 0 is UnoversightCaseFragment and page 1
 * OversightCaseFragment. onCreate reads the cursor width from a dimension resource and two colors,
 * then binds the tab labels, builds the fragment list and attaches a pager adapter over it
 * together with a CaseSupervisePageListener given this activity. Tapping a label only sets the
 * pager's current item.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件督办
 */
public class CaseSuperviseActivity extends AppBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private List<Fragment> fragments;

    /**
     * Package-private, like the width, color and label fields below, so code in the same package
     * can read them off this activity.
     */
    View cursorView;

    /**
     * Pixel width from the global_tab_bar_width dimension, read in onCreate before the pager is
     * set up.
     */
    float cursorWidth;

    int selectedColor, unselectedColor;

    TextView tab1Text,tab2Text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_supervise);
        cursorWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        selectedColor = getResources().getColor(R.color.C7);
        unselectedColor = getResources().getColor(R.color.C1);
        initViews();
        initFragments();
        initPager();
    }

    private void initViews(){
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra leaves the default title.
        setTitleText(TextUtils.isEmpty(title) ? "案件列表" : title);
        showBackButton(new CaseSuperviseCloseListener(this));
        tab1Text = (TextView)findViewById(R.id.id_layout_global_tab1_tv);
        tab1Text.setText("未督办");
        tab2Text = (TextView)findViewById(R.id.id_layout_global_tab2_tv);
        tab2Text.setText("已督办");
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    /**
     * The list order is the page order, and the list must exist before initPager because the
     * adapter reads it in getCount and getItem.
     */
    private void initFragments(){
        fragments = new ArrayList<Fragment>();
        UnoversightCaseFragment unoversightCaseFragment = new UnoversightCaseFragment();
        OversightCaseFragment oversightCaseFragment = new OversightCaseFragment();
        fragments.add(unoversightCaseFragment);
        fragments.add(oversightCaseFragment);
    }

    private void initPager() {
        // Same pager view id as the review screen, looked up in this screen's own layout.
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager manager = getSupportFragmentManager();
        SupervisePagerAdapter pagerAdapter = new SupervisePagerAdapter(manager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CaseSupervisePageListener(this));
    }
    @Override
    public void onClick(View v) {
        // Label ids pick page 0 or 1; any other view id is ignored.
        switch (v.getId()){
            case R.id.id_layout_global_tab1_tv:
                selectPage(0);
                break;
            case R.id.id_layout_global_tab2_tv:
                selectPage(1);
                break;
            default:

                break;
        }

    }

    private void selectPage(int position){
        viewPager.setCurrentItem(position);
    }

    /**
     * Returns the fixed fragment instances from initFragments by position.
     */
    private class SupervisePagerAdapter extends FragmentPagerAdapter {
        public SupervisePagerAdapter(FragmentManager fm) {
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
