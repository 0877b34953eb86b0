/*
 * Two-tab screen for one area's villages. The area id from the area_id extra is given to an
 * unclaimed fragment and a claimed fragment, and a ViewPager shows them through
 * VillagePagerAdapter. Tapping a tab's text moves the pager to the matching page, and a
 * PageChangeListener built with this activity follows page changes.
 */
package cn.com.zenvinia.alsace.module.statistics.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.com.zenvinia.alsace.R;
import cn.com.zenvinia.alsace.base.AppBaseActivity;
import cn.com.zenvinia.alsace.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城中村列表（未认领 / 已认领）
 */
public class StatisticsVillageListActivity extends AppBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    View cursorView;
    List<Fragment> fragments;
    TextView tab1Tv;
    TextView tab2Tv;
    int unclaimedColor;
    int claimedColor;
    private int areaId;
    /**
     * Cursor width of 90 dp, converted to pixels once when the activity is constructed.
     */
    final int cursorWidth = DisplayUtil.dpToPx(90.0F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        // Both tab colours are read from resources before initView and the pager listener are set
        // up.
        unclaimedColor = getResources().getColor(R.color.C7);
        claimedColor = getResources().getColor(R.color.C1);
        // initView must run before initFragments because it reads areaId, which both fragments
        // receive; without the extra the id is 0.
        initView();
        initFragments();
        initViewPager();
    }

    private void initView() {
        setTitleText("城中村列表");
        showBackButton(new ListBackListener(this));
        areaId = getIntent().getIntExtra("area_id", 0);
        tab1Tv = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        tab2Tv = (TextView) findViewById(R.id.id_layout_global_tab2_tv);
        tab1Tv.setText("未认领");
        tab2Tv.setText("已认领");
        tab1Tv.setOnClickListener(this);
        tab2Tv.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        UnclaimedFragment unclaimedFragment = new UnclaimedFragment();
        ClaimedFragment claimedFragment = new ClaimedFragment();
        unclaimedFragment.setAreaId(areaId);
        claimedFragment.setAreaId(areaId);
        // The list order fixes the page indices: unclaimed is page 0 and claimed is page 1,
        // matching the indices selectTab uses for the two tabs.
        fragments.add(unclaimedFragment);
        fragments.add(claimedFragment);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        VillagePagerAdapter adapter = new VillagePagerAdapter(this, fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_layout_global_tab1_tv:
                selectTab(0);
                break;
            case R.id.id_layout_global_tab2_tv:
                selectTab(1);
                break;
        }
    }

    private void selectTab(int position) {
        // Changing pages through the pager lets the registered page change listener react the same
        // way it does to a swipe.
        viewPager.setCurrentItem(position);
    }

}
