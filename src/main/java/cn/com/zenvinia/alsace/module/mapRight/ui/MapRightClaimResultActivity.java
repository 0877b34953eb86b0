/*
 * Shows the claim result screen (确责情况). It uses the same three-tab pager layout, with
 * ClaimItemListFragment, ClaimLineListFragment and ClaimPolygonListFragment as pages 0 to 2. The
 * right title-bar button shows only an icon and starts hidden; setRightLayoutVisible lets other
 * code show or hide it. Right-button clicks go to ClaimResultTabClickListener and page changes to
 * ClaimResultPageChangeListener, and each receives this activity.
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
import cn.com.zenvinia.alsace.utils.DisplayUtil;
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;

import java.util.ArrayList;
import java.util.List;

public class MapRightClaimResultActivity extends AppBaseActivity implements View.OnClickListener {

    // tab bar width
    float tabBarWidth;

    TextView tabItem, tabLine, tabPolygons;
    View cursorView;

    int activeColor;

    int inactiveColor;

    private ViewPager viewPager;

    private List<Fragment> fragments; //用来存放fragment实例对象
    // 三个Fragment
    BaseClaimFragment firstFragment, secondFragment, thirdFragment;

    private TextView rightTextView;

    private FocusPressLayout rightLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        activeColor = getResources().getColor(R.color.C7);
        inactiveColor = getResources().getColor(R.color.C1);
        // initFragmentList fills fragments before initViewPager, whose adapter reads the list for
        // getCount and pages.
        initViews();
        initFragmentList();
        initViewPager();
    }


    private void initViews() {
        setTitleText("确责情况");
        showBackButton(new CloseClickListener(this));
        rightTextView = (TextView) findViewById(R.id.id_global_title_bar_right_textview);
        rightLayout = (FocusPressLayout) findViewById(R.id.id_global_title_bar_right_textview_layout);
        // The button starts hidden. Its text is emptied, so only the icon_map drawable placed on
        // the left is visible.
        rightLayout.setVisibility(View.GONE);
        rightTextView.setText("");
        rightTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_map), null, null, null);
        // Sets the gap between the icon and the empty text to DisplayUtil.dpToPx(5).
        rightTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(5));
        rightLayout.setOnClickListener(new ClaimResultTabClickListener(this));

        tabItem = (TextView) findViewById(R.id.id_activity_map_right_review_tab_item);
        tabLine = (TextView) findViewById(R.id.id_activity_map_right_review_tab_line);
        tabPolygons = (TextView) findViewById(R.id.id_activity_map_right_review_tab_polygons);

        tabItem.setText("城市家具");
        tabLine.setText("城市道路");
        tabPolygons.setText("辖区范围");

        tabItem.setOnClickListener(this);
        tabLine.setOnClickListener(this);
        tabPolygons.setOnClickListener(this);


        cursorView = findViewById(R.id.id_view_cursor);
    }

    /**
     * Only changes visibility; the click listener set in initViews stays attached either
     * way.
     */
    public void setRightLayoutVisible(boolean hasContent) {
        // true shows the button and false hides it (GONE, so it takes no space).
        if (hasContent) {
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            rightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * List position is the page index used by onClick: 0 items, 1 lines, 2 polygons. The typed
     * fields keep direct access to each page.
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        firstFragment = new ClaimItemListFragment();
        secondFragment = new ClaimLineListFragment();
        thirdFragment = new ClaimPolygonListFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_claim_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ClaimPagerAdapter adapter = new ClaimPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        // The page-change listener is handed this activity.
        viewPager.addOnPageChangeListener(new ClaimResultPageChangeListener(this));
    }


    @Override
    public void onClick(View view) {
        // Views other than the three tabs are ignored.
        switch (view.getId()) {
            case R.id.id_activity_map_right_review_tab_item:
                switchTab(0);
                break;
            case R.id.id_activity_map_right_review_tab_line:
                switchTab(1);
                break;
            case R.id.id_activity_map_right_review_tab_polygons:
                switchTab(2);
                break;
        }
    }

    /**
     * position must be 0 to 2, within the size of fragments.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * getItem runs only for pages with no attached fragment. After recreation, the FragmentManager
     * may restore earlier instances instead of the ones in fragments.
     */
    private class ClaimPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public ClaimPagerAdapter(FragmentManager fm) {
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
