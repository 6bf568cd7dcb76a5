/*
 * Builds a new popup on each click. The activity fills and prepares it as its own options menu,
 * then three items in group 2 with ids 20 to 22 are added. Those three run their own listeners,
 * and any other id goes back to onOptionsItemSelected.
 */
package org.norbefen.walk.music.tab;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import org.norbefen.walk.music.R;

/**
 * Pops up the options: the options menu's items, then the sleep timer, party shuffle and the
 * preferences.
 */
class OptionsClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
	final HomeTabActivity activity;

	OptionsClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		PopupMenu popup = new PopupMenu(activity, v);
		Menu menu = popup.getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		menu.add(2, 20, 0, R.string.sleeptimer);
		menu.add(2, 21, 0, R.string.party_shuffle);
		menu.add(2, 22, 0, R.string.action_settings);
		popup.setOnMenuItemClickListener(this);
		popup.show();
	}

	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case 20:
			// Each of these listeners is made anew and run as if the options button itself had
			// been clicked.
			new SleepTimerClickListener(activity).onClick(activity.optionsButton);
			return true;
		case 21:
			new PartyShuffleListener(activity).onClick(activity.optionsButton);
			return true;
		case 22:
			new PreferenceClickListener(activity).onClick(activity.optionsButton);
			return true;
		default:
			return activity.onOptionsItemSelected(item);
		}
	}
}
