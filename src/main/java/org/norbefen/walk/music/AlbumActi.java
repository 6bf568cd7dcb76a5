package org.norbefen.walk.music;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.norbefen.walk.music.equalizerlibrary.EqualizerView;

/**
 * The albums page. A tap asks the host to open the track browser over its tracks.
 */
public class AlbumActi extends LibraryActi {
	/** The page's playing marker, animated by PlayActi. */
	public static EqualizerView equalizerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		equalizerView = (EqualizerView) findViewById(R.id.lib_equalizer);
	}

	@Override
	void refresh() {
		list(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM}, null, null,
				MediaStore.Audio.Albums.ALBUM);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		browse(new Intent("org.norbefen.walk.music.GotoTrack").putExtra("album",
				String.valueOf(ids[position])), position);
	}
}
