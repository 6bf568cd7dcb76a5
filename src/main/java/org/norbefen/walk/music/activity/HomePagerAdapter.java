/*
 * Supplies the home screen's view pager with fragments held in two parallel lists that addFragment
 * fills. The page count and the page order both follow the order in which fragments were added.
 */
package org.norbefen.walk.music.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class HomePagerAdapter extends FragmentPagerAdapter {
	final HomeActi activity;
	private final List<Fragment> fragments = new ArrayList<Fragment>();
	private final List<String> titles = new ArrayList<String>();

	public HomePagerAdapter(HomeActi activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	/**
	 * Fragments and titles are appended together, so index i of each list belongs to the same
	 * page.
	 */
	public void addFragment(Fragment fragment, String title) {
		fragments.add(fragment);
		titles.add(title);
	}

	public int getCount() {
		return fragments.size();
	}

	public Fragment getItem(int position) {
		// The position must be below getCount(), otherwise the list lookup throws.
		return fragments.get(position);
	}

	public CharSequence getPageTitle(int position) {
		return null;
	}
}
