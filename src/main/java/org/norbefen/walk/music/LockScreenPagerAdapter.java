/*
 * Pager adapter of the lock screen over a list of views. Each page's view is its own key object,
 * added to the container when the page is built and removed when it is dropped.
 */
package org.norbefen.walk.music;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class LockScreenPagerAdapter extends PagerAdapter {
    final ArrayList<View> list;

    LockScreenPagerAdapter(final SLockActi activity, final ArrayList<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Fixed at three, so the list must hold at least three views.
        return 3;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        container.addView(this.list.get(position));
        return this.list.get(position);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView(this.list.get(position));
    }
}
