/*
 * Supplies the two main tabs, home at position 0 and messages at position 1, and keeps references
 * to them so the activity can refresh both or mark all messages read. getItem creates each
 * fragment once. instantiateItem stores whatever fragment the FragmentManager actually returns,
 * which after a restore can be an instance that getItem never created.
 */
package cn.com.zenvinia.alsace.module.mainFrame.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private static final String TAG = MainPagerAdapter.class.getSimpleName();

	private List<RefreshableFragment> fragments = new ArrayList<RefreshableFragment>();

	private RefreshableFragment homeFragment;
	private RefreshableFragment messageFragment;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		RefreshableFragment fragment = null;
		switch (position) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				fragments.add(homeFragment);
			}
			fragment = homeFragment;
			break;
		case 1:
			if (messageFragment == null) {
				this.messageFragment = new MessageFragment();
				this.fragments.add(messageFragment);
			}
			fragment = messageFragment;
			break;

		// Positions other than 0 and 1 return null; getCount keeps the pager within those two.
		default:
			break;
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (position == 0) {
			homeFragment = (RefreshableFragment) item;
		} else if (position == 1) {
			messageFragment = (RefreshableFragment) item;
		}
		// getItem may already have added this fragment during the same call, so the contains check
		// keeps the list free of duplicates.
		if ((position == 0 || position == 1) && !fragments.contains(item)) {
			fragments.add((RefreshableFragment) item);
		}
		return item;
	}

	@Override
	public int getCount() {
		return 2;
	}

	public void markAllMessagesRead() {
		if (messageFragment != null) {
			((MessageFragment) messageFragment).markAllRead();
		}
	}

	public void refreshAll() {
		if (messageFragment != null) {
			messageFragment.refresh();
		}
		if (homeFragment != null) {
			homeFragment.refresh();
		}
	}
}
