/*
 * Shows the user's own records on three swipeable pages, one each for item, line and polygon
 * entries, and each page can also be chosen with a tab. onCreate loads the tab width and colors,
 * then sets up views, the fragment list and the pager in that order, because the pager adapter
 * reads the fragment list. Tab clicks move the pager, and page changes go to a
 * RecordsPageChangeListener that receives this activity.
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

public class MapRightRecordsActivity extends AppBaseActivity implements View.OnClickListener {

    TextView itemTab;
    TextView lineTab;
    TextView polygonsTab;
    View cursor;
    float tabBarWidth;
    int selectedColor;
    int normalColor;
    private List<Fragment> fragments;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_right_records);
        // The width and colors are read before the views exist and are kept in fields.
        tabBarWidth = getResources().getDimension(R.dimen.global_tab_bar_width);
        selectedColor = getResources().getColor(R.color.C7);
        normalColor = getResources().getColor(R.color.C1);
        initView();
        // Must run before initViewPager, because the adapter's getItem and getCount read
        // fragments.
        initFragments();
        initViewPager();
    }

    private void initView() {
        setTitleText("我的记录");
        showBackButton(new RecordsBackListener(this));
        itemTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_item);
        lineTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_line);
        polygonsTab = (TextView) findViewById(R.id.id_activity_map_right_review_tab_polygons);
        itemTab.setOnClickListener(this);
        lineTab.setOnClickListener(this);
        polygonsTab.setOnClickListener(this);
        cursor = findViewById(R.id.id_view_cursor);
    }

    private void initFragments() {
        // List order sets the page indices: 0 item, 1 line, 2 polygon. These match the indices
        // that onClick passes to selectTab.
        fragments = new ArrayList<>();
        ItemRightFragment itemRightFragment = new ItemRightFragment();
        LineRightFragment lineFragment = new LineRightFragment();
        PolygonRightFragment polygonRightFragment = new PolygonRightFragment();
        fragments.add(itemRightFragment);
        fragments.add(lineFragment);
        fragments.add(polygonRightFragment);
    }

    private void initViewPager(){
        viewPager = (ViewPager) findViewById(R.id.id_activity_map_right_records_vp);
        FragmentManager manager = getSupportFragmentManager();
        RecordsPagerAdapter adapter = new RecordsPagerAdapter(manager);
        viewPager.setAdapter(adapter);
        // The listener receives the activity, so page swipes can update the tabs and cursor from
        // its fields.
        viewPager.addOnPageChangeListener(new RecordsPageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_activity_map_right_review_tab_item:
                selectTab(0);
                break;
            case R.id.id_activity_map_right_review_tab_line:
                selectTab(1);
                break;
            case R.id.id_activity_map_right_review_tab_polygons:
                selectTab(2);
                break;
        }
    }

    private void selectTab(int index) {
        // A different index makes the pager change page, which also fires the page change
        // listener.
        viewPager.setCurrentItem(index);
    }

    /**
     * FragmentPagerAdapter keeps its fragments in the FragmentManager and calls getItem only for
     * pages that have no fragment there yet; the list hands back the instances built in
     * initFragments.
     */
    private class RecordsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public RecordsPagerAdapter(FragmentManager fm) {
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
