package org.norbefen.walk.music.tab;

import android.content.Intent;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;

import org.norbefen.walk.music.DeleteItems;
import org.norbefen.walk.music.MusicUtils;

/**
 * Asks DeleteItems to delete the current song, as the options menu's delete item does.
 */
class DeleteSongClickListener implements View.OnClickListener {
	final HomeTabActivity activity;

	DeleteSongClickListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.playbackService == null)
			return;
		try {
			String title = activity.playbackService.getTitle();
			Intent intent = new Intent(activity, DeleteItems.class);
			intent.putExtra("description", activity.getString(
					Environment.isExternalStorageRemovable() ? 2131099954 : 2131099955, title));
			intent.putExtra("items", new long[] { MusicUtils.getCurrentAudioId() });
			activity.startActivityForResult(intent, -1);
		} catch (RemoteException ex) {
		}
	}
}
