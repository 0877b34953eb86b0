/*
 * Shows the cases that match one set of filters as three pages, for the 未处置, 未审核 and 已审核 states,
 * in a ViewPager driven by three tabs. onCreate first reads colours and the tab width. initView
 * then copies the title, groupId, startTime, endTime and area extras into fields and wires the
 * tabs, initFragments hands those filters to each page fragment, and initViewPager attaches
 * CaseListPagerAdapter and CaseListPageChangeListener, both built with this activity. That order
 * matters: the fragments need the extras, and the fragment list is filled before the pager pieces
 * receive this activity.
 */
package cn.com.zenvinia.alsace.module.cases.ui;

import android.content.Intent;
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
 * 单车案件全部列表页面
 */

public class CaseListAllActivity extends AppBaseActivity implements View.OnClickListener{

    TextView tabItem;
    TextView tabLine;
    TextView tabPolygons;

    List<Fragment> fragments;
    View cursorView;
    private ViewPager viewPager;

    float tabBarWidth;
    int activeColor;
    int inactiveColor;

    private String title;
    private String groupId;
    private String startTime;
    private String endTime;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list_all);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        activeColor = getResources().getColor(R.color.C7);
        inactiveColor = getResources().getColor(R.color.C1);
        initView();
        initFragments();
        initViewPager();
    }

    private void initView() {
        Intent intent = getIntent();
        // Any missing extra comes back null; CaseStatisticsActivity sends no "area", so area is
        // null when the screen is opened from there.
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("groupId");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        area = intent.getStringExtra("area");
        // isEmpty covers both null and "", so a missing title falls back to the default text.
        if(TextUtils.isEmpty(title)){
            setTitleText("案件列表");
        }else{
            setTitleText(title);
        }
        showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabItem = (TextView) findViewById(R.id.id_activity_map_right_review_tab_item);
        tabLine = (TextView) findViewById(R.id.id_activity_map_right_review_tab_line);
        tabPolygons = (TextView) findViewById(R.id.id_activity_map_right_review_tab_polygons);
        tabItem.setText("未处置");
        tabLine.setText("未审核");
        tabPolygons.setText("已审核");
        tabItem.setOnClickListener(this);
        tabLine.setOnClickListener(this);
        tabPolygons.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    /**
     * Each fragment gets the same four filters; the order in which they are added gives pages 0, 1
     * and 2, which must match the indexes used in onClick.
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        UntreatedCaseListFragment caseListUntreated = new UntreatedCaseListFragment();
        caseListUntreated.setGroupId(groupId);
        caseListUntreated.setStartTime(startTime);
        caseListUntreated.setEndTime(endTime);
        caseListUntreated.setArea(area);

        UnreviewedCaseListFragment caseListUnreviewed = new UnreviewedCaseListFragment();
        caseListUnreviewed.setGroupId(groupId);
        caseListUnreviewed.setStartTime(startTime);
        caseListUnreviewed.setEndTime(endTime);
        caseListUnreviewed.setArea(area);

        ReviewedCaseListFragment caseListReviewed = new ReviewedCaseListFragment();
        caseListReviewed.setGroupId(groupId);
        caseListReviewed.setStartTime(startTime);
        caseListReviewed.setEndTime(endTime);
        caseListReviewed.setArea(area);


        fragments.add(caseListUntreated);
        fragments.add(caseListUnreviewed);
        fragments.add(caseListReviewed);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_case_list_al_vp);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CaseListPagerAdapter pagerAdapter = new CaseListPagerAdapter(this, supportFragmentManager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CaseListPageChangeListener(this));
    }

    /**
     * Tab clicks go through the pager, so the page change listener sees them just as it sees a
     * swipe.
     */
    private void setCurrentTab(int postion) {
        viewPager.setCurrentItem(postion);
    }

    @Override
    public void onBackPressed() {
        // While loading is shown, back only hides it; a second press then closes the screen.
        if(isLoadingShowing()){
            hideLoading();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each tab view to its page index; clicks from any other view are ignored.
        switch (v.getId()){
            case R.id.id_activity_map_right_review_tab_item:
                setCurrentTab(0);
                break;
            case R.id.id_activity_map_right_review_tab_line:
                setCurrentTab(1);
                break;
            case R.id.id_activity_map_right_review_tab_polygons:
                setCurrentTab(2);
                break;
        }
    }
}
