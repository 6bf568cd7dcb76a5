package org.norbefen.walk.music.tab;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Deletes the current song through the options menu's delete item (id 10).
 */
class DeleteSongClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	DeleteSongClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onOptionsItemSelected(new PopupMenu(activity, v).getMenu().add(1, 10, 0, ""));
	}
}
