/*
 * Lists the media-store playlists by name through LibraryActi's list and browse helpers, and sets
 * the text shown when there are none.
 */
package org.norbefen.walk.music;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The playlists page. A tap asks the host to open the track browser over its tracks.
 */
public class PlayerListActi extends LibraryActi {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(android.R.id.empty)).setText(R.string.no_playlists_title);
	}

	@Override
	void refresh() {
		// Only the id and name columns are read, and the rows come back sorted by name.
		list(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null,
				MediaStore.Audio.Playlists.NAME);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// ids[position] is taken as the tapped playlist's id and sent as a string in the playlist
		// extra.
		browse(new Intent("org.norbefen.walk.music.GotoTrackEdit").putExtra("playlist",
				String.valueOf(ids[position])), position);
	}
}
