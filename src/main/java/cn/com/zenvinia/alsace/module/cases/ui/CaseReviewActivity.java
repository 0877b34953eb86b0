/*
 * Two-tab screen for case review: page 0 holds ReviewingCaseFragment and page 1
 * ReviewedCaseFragment. onCreate reads two colors, then initViews binds the tab labels and cursor
 * view, initFragments builds the page list, and initPager attaches an adapter over that list plus
 * a CaseReviewPageListener given this activity. Tapping a label only sets the pager's current
 * item.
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
import cn.com.zenvinia.alsace.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件审核
 */
public class CaseReviewActivity extends AppBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private List<Fragment> fragments;

    /**
     * Package-private, like the color, label and width fields below, so classes in the same
     * package can read them from this activity.
     */
    View cursorView;

    int selectedColor, unselectedColor;

    TextView tab1Text, tab2Text;

    /**
     * 90 dp converted to pixels when the activity object is constructed, before onCreate runs.
     */
    final int cursorWidth = DisplayUtil.dpToPx(90);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        selectedColor = getResources().getColor(R.color.C7);
        unselectedColor = getResources().getColor(R.color.C1);
        initViews();
        initFragments();
        initPager();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // The default title is used when the "title" extra is missing or empty.
        setTitleText(TextUtils.isEmpty(title) ? "案件审核" : title);
        showBackButton(new CaseReviewCloseListener(this));
        tab1Text = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        tab2Text = (TextView) findViewById(R.id.id_layout_global_tab2_tv);
        tab1Text.setText("未审核");
        tab2Text.setText("已审核");
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        cursorView = findViewById(R.id.id_view_cursor);
    }

    /**
     * Has to run before initPager, because the adapter's getItem and getCount read this list; the
     * order of adds is the page order.
     */
    private void initFragments() {
        fragments = new ArrayList<Fragment>();
        ReviewingCaseFragment reviewingCaseFragment = new ReviewingCaseFragment();
        ReviewedCaseFragment reviewedCaseFragment = new ReviewedCaseFragment();
        fragments.add(reviewingCaseFragment);
        fragments.add(reviewedCaseFragment);
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_review_vp);
        FragmentManager manager = getSupportFragmentManager();
        ReviewPagerAdapter pagerAdapter = new ReviewPagerAdapter(manager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new CaseReviewPageListener(this));
    }

    @Override
    public void onClick(View v) {
        // Label ids map to page indexes 0 and 1; any other view id does nothing.
        switch (v.getId()) {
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

    private void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves fragments from the outer list, so each position always gets the same instance built
     * in initFragments.
     */
    private class ReviewPagerAdapter extends FragmentPagerAdapter {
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
