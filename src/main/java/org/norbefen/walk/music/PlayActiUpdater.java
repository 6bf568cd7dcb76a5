package org.norbefen.walk.music;

/**
 * Runs once onCreate is done: builds the library pages and puts them in the pager and tabs, on
 * the page shown when the player was last closed.
 */
class PlayActiUpdater implements Runnable {
    final PlayActi activity;

    PlayActiUpdater(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.initDone || activity.hasStarted) {
            return;
        }
        activity.hasStarted = true;
        activity.initGroups();
        activity.labels = new String[]{activity.getString(R.string.tracks_title),
                activity.getString(R.string.artists_title), activity.getString(R.string.albums_title),
                activity.getString(R.string.playlists_title), activity.getString(R.string.folder)};
        activity.viewPager.setAdapter(new PlayPagerAdapter(activity.pageViews, activity.labels));
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        activity.viewPager.addOnPageChangeListener(new PlayPageChangeListener(activity));
        activity.viewPager.setCurrentItem(activity.prefs.getInt("pagerIndex", 0));
    }
}
