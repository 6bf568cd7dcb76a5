package org.norbefen.walk.music;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.norbefen.walk.music.equalizerlibrary.EqualizerView;

/**
 * The songs page. A tap plays the whole list from that song.
 */
public class TrackActi extends LibraryActi {
	/** The page's playing marker, animated by PlayActi. */
	public static EqualizerView equalizerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		equalizerView = (EqualizerView) findViewById(R.id.lib_equalizer);
	}

	@Override
	void refresh() {
		list(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE},
				MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		play(ids, position);
	}
}
