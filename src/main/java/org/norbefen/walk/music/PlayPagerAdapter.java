/*
 * Serves a fixed list of ready-made views as pager pages. Each view is added to the container when
 * the pager asks for its page and removed when the page is dropped, and the view itself is the
 * page key.
 */
package org.norbefen.walk.music;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The player's pages: the embedded library activities' views, with their tab titles.
 */
class PlayPagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final String[] titles;

    PlayPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as its key, so identity is the whole match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by page index, so titles must hold at least as many entries as pages.
        return titles[position];
    }
}
