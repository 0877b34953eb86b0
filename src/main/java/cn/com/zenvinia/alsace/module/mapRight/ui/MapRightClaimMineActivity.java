/*
 * Shows the "my rights" screen (我的权责). It uses the same layout and three-tab pager as the claim
 * list, but with its own fragments kept as BaseClaimFragment fields, and adds an edit toggle on
 * the right of the title bar. Edit mode is held only in the right button's text. setRightText
 * changes that text and isEditLabelShown tests it, and both are public. EditToggleClickListener
 * and TabScrollListener are each handed this activity.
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
import cn.com.zenvinia.alsace.widgets.FocusPressLayout;

import java.util.ArrayList;
import java.util.List;

public class MapRightClaimMineActivity extends AppBaseActivity implements View.OnClickListener {

    // tab bar width
    float tabBarWidth;

    TextView tabItem, tabLine, tabPolygons;
    TextView rightTextView;
    View cursorView;

    int activeColor;

    int inactiveColor;

    private ViewPager viewPager;

    private List<Fragment> fragments; //用来存放fragment实例对象
    // 三个类型Fragment
    BaseClaimFragment firstFragment, secondFragment, thirdFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_claim);
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        activeColor = getResources().getColor(R.color.C7);
        inactiveColor = getResources().getColor(R.color.C1);
        // initViews must run first, because setRightText and isEditLabelShown both
        // use rightTextView. initFragmentList must come before initViewPager, because the adapter
        // reads fragments.
        initViews();
        initFragmentList();
        initViewPager();
    }


    private void initViews() {
        setTitleText("我的权责");
        showBackButton(new MineFinishClickListener(this));
        rightTextView = (TextView) findViewById(R.id.id_global_title_bar_right_textview);
        // rightLayout is the clickable container around rightTextView. It is made visible here,
        // and the click goes on the layout rather than on the text.
        rightLayout = (FocusPressLayout) findViewById(R.id.id_global_title_bar_right_textview_layout);
        rightLayout.setVisibility(View.VISIBLE);
        rightTextView.setText("编辑");
        // The edit state lives only in the right button's text. isEditLabelShown compares it with
        // the exact string set here, so both must change together.
        rightLayout.setOnClickListener(new EditToggleClickListener(this));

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
     * Replaces the right title-bar text, which is the same text isEditLabelShown tests.
     */
    public void setRightText(String msg) {
        rightTextView.setText(msg);
    }

    /**
     * Declared after its first use, which Java allows for fields.
     */
    private FocusPressLayout rightLayout;

    /**
     * Returns true only for the exact text 编辑 (edit). After setRightText with any other string it
     * returns false. toString is needed because getText returns a CharSequence.
     */
    public boolean isEditLabelShown() {
        return rightTextView.getText().toString().equals("编辑");
    }


    /**
     * List position is the page index, matching the indexes onClick passes. The typed fields keep
     * a direct handle on each page's fragment.
     */
    private void initFragmentList() {
        fragments = new ArrayList<>();
        firstFragment = new CityClaimFragment2();
        secondFragment = new RoadClaimFragment2();
        thirdFragment = new RegionClaimFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_claim_vp);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ClaimPagerAdapter adapter = new ClaimPagerAdapter(fragmentManager);
        viewPager.setAdapter(adapter);

        // Swipes are reported to TabScrollListener, which receives this activity.
        viewPager.addOnPageChangeListener(new TabScrollListener(this));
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
     * position is 0 to 2, within the size of fragments.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * FragmentPagerAdapter calls getItem only for pages with no attached fragment. After
     * recreation, restored instances may differ from the typed fields.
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
        // The first back press only hides a showing loading indicator. Later presses leave the
        // screen.
        if (isLoadingShowing()) {
            hideLoading();
            return;
        }
        super.onBackPressed();
    }
}
