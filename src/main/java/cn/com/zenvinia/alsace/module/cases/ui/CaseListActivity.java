/*
 * Shows a two-page task list, pending and disposed cases, in a ViewPager whose adapter serves the
 * fragment list built in initFragments. The tab labels come from the layout. Taps on them move the
 * pager, and page changes go to a CasePageChangeListener constructed with this activity. setTasks
 * stores a copy of a task list on the activity in tasks.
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
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.protocol.CloudCase;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务清单
 */
public class CaseListActivity extends AppBaseActivity implements View.OnClickListener {

    private List<Fragment> fragments;
    private ViewPager viewPager;
    /**
     * Fixed 90dp tab width, converted to pixels once when the activity object is constructed.
     */
    final int tabBarWidth = DisplayUtil.dpToPx(90.0F);
    View cursorView;
    TextView tab1Text;
    TextView tab2Text;
    int colorSelected, colorNormal;

    /**
     * The last list passed to setTasks, or null.
     */
    ArrayList<CloudCase.Task> tasks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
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
        setTitleText(TextUtils.isEmpty(title) ? "任务清单" : title);
        showBackButton(new CaseListCloseClickListener(this));
        showRightRichButton("", R.mipmap.icon_map, new CaseMapClickListener(this));
        tab1Text = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        tab2Text = (TextView) findViewById(R.id.id_layout_global_tab2_tv);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    /*
     创建两个标签页的 Fragment
      */
    private void initFragments() {
        fragments = new ArrayList<>();
        // Index 0 is the pending list and index 1 the disposed list, matching the pages selected
        // by the two tabs.
        PendingCaseFragment pendingFragment = new PendingCaseFragment();
        DisposedCaseFragment disposedFragment = new DisposedCaseFragment();
        fragments.add(pendingFragment);
        fragments.add(disposedFragment);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TaskPagerAdapter adapter = new TaskPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new CasePageChangeListener(this));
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
     * Copies the given list into a new ArrayList, so later changes to the caller's list don't show
     * here; null clears the field.
     */
    public void setTasks(List<CloudCase.Task> tasks) {
        if (tasks != null) {
            this.tasks = new ArrayList<>(tasks);
        } else {
            this.tasks = null;
        }
    }

    /**
     * Serves the fragments list in order. FragmentPagerAdapter keeps fragments it has created in
     * the FragmentManager, so getItem is reached only for pages not created yet.
     */
    private class TaskPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TaskPagerAdapter(FragmentManager fm) {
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
