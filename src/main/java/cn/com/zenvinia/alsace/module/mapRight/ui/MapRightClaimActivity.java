/*
 * Shows the claim list screen: a ViewPager with three fragment pages under tab labels 城市家具 (city
 * furniture), 城市道路 (city roads) and 辖区范围 (jurisdiction area). Tapping a label calls switchTab,
 * which moves the pager. Swipes are reported to TabPageChangeListener, which is handed this
 * activity. The pager's adapter reads the activity's fragments list, so page index, tab id and
 * list position must all agree.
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

public class MapRightClaimActivity extends AppBaseActivity implements View.OnClickListener {

    // tab bar width
    float tabBarWidth;

    TextView tabItem, tabLine, tabPolygons;
    View cursorView;

    int activeColor;

    int inactiveColor;

    private ViewPager viewPager;

    private List<Fragment> fragments; //用来存放fragment实例对象


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        activeColor = getResources().getColor(R.color.C7);
        inactiveColor = getResources().getColor(R.color.C1);
        // initFragmentList must run before initViewPager, because setAdapter asks the adapter for
        // getCount, which reads fragments.
        initViews();
        initFragmentList();
        initViewPager();
    }


    private void initViews() {
        // The title reads 确责清单 (claim list). The right button is labelled 我的权责 (my rights and
        // duties), and its listener, like the back listener, receives this activity.
        setTitleText("确责清单");
        showBackButton(new ClaimBackListener(this));
        //设置右侧按钮文字
        showRightTextButton("我的权责", new MineOpenClickListener(this));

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
     * Position in this list is the page index: 0 CityClaimFragment, 1 RoadClaimFragment, 2
     * ClaimListFragment. These match the indexes onClick passes, so reordering here changes which
     * page each tab opens.
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        Fragment cityFragment = new CityClaimFragment();
        Fragment roadFragment = new RoadClaimFragment();
        Fragment lineFragment = new ClaimListFragment();
        fragments.add(cityFragment);
        fragments.add(roadFragment);
        fragments.add(lineFragment);
    }

    /**
     * The adapter is an inner class, so it reads fragments through the outer instance rather than
     * holding its own copy.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_claim_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ClaimPagerAdapter adapter = new ClaimPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }


    @Override
    public void onClick(View view) {
        // Clicks from any view other than the three tabs fall through without action.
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
     * position is a page index, 0 to 2, within the size of fragments.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * FragmentPagerAdapter calls getItem only when no fragment is attached for that page yet.
     * After the activity is recreated, the FragmentManager may restore earlier instances instead
     * of the ones in fragments.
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

    @Override
    public void onBackPressed() {
        // When the loading indicator is showing, the first back press only hides it and is
        // consumed. The next press leaves the screen.
        if (isLoadingShowing()) {
            hideLoading();
            return;
        }
        super.onBackPressed();
    }
}
