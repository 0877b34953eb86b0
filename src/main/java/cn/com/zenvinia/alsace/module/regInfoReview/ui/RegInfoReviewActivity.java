/*
 * Hosts two tabs over a ViewPager, with page 0 as the pending review list and page 1 as the closed
 * list. Clicking a tab label moves the pager. While pages scroll, TabPageChangeListener reads this
 * activity's package-private cursor, tab labels, tab width and colors to slide the cursor and
 * recolor the labels.
 */
package cn.com.zenvinia.alsace.module.regInfoReview.ui;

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

public class RegInfoReviewActivity extends AppBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    /**
     * These fields are package-private because TabPageChangeListener reads them on every scroll.
     */
    View cursor;
    TextView tab1Text;
    TextView tab2Text;
    float tabBarWidth;
    int selectedColor;
    int unselectedColor;

    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_review);

        // Width and colors are loaded before the pager and its scroll listener are attached,
        // because scrolling reads them.
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        selectedColor = getResources().getColor(R.color.C7);
        unselectedColor = getResources().getColor(R.color.C1);

        initViews();
        // Fragments must exist before initViewPager, because the adapter's getItem and getCount
        // read this list.
        initFragments();
        initViewPager();
    }

    private void initViews() {
        String title = getIntent().getStringExtra("title");
        // Uses the caller's title extra when it is non-empty, otherwise a fixed default.
        setTitleText(TextUtils.isEmpty(title) ? "注册信息审核":title);
        showBackButton(new RegInfoReviewFinishListener(this));

        tab1Text = (TextView) findViewById(R.id.id_layout_global_tab1_tv);
        tab2Text = (TextView) findViewById(R.id.id_layout_global_tab2_tv);

        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        cursor = findViewById(R.id.id_view_cursor);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        PendingRegInfoReviewFragment fragment1 = new PendingRegInfoReviewFragment();
        // Order matters: the list index is the page number that onClick selects and that the
        // adapter serves.
        ClosedRegInfoReviewFragment fragment2 = new ClosedRegInfoReviewFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_register_review_vp);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void selectTab(int position) {
        viewPager.setCurrentItem(position);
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

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for a position it has not yet built.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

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
