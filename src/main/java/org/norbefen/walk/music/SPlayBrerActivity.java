package org.norbefen.walk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.norbefen.walk.music.equalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The track browser the hosts embed by MIME type: the tracks of the "artist", "album", "folder" or
 * "playlist" extra, or those a "query" extra finds; "playlist" = "nowplaying" lists the queue. A
 * tap plays from that track.
 */
public class SPlayBrerActivity extends LibraryActi implements View.OnClickListener {
	/** The browser's playing marker, animated by PlayActi. */
	public static EqualizerView equalizerView;
	boolean nowPlaying;
	/** The queue position of each row of the now-playing list. */
	List<Integer> queueAt;
	final BroadcastReceiver queueReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		nowPlaying = "nowplaying".equals(getIntent().getStringExtra("playlist"));
		super.onCreate(savedInstanceState);
		equalizerView = (EqualizerView) findViewById(R.id.lib_equalizer);
		if (nowPlaying) {
			registerReceiver(queueReceiver, new IntentFilter("org.norbefen.walk.music.metachanged"));
		} else {
			findViewById(R.id.lib_back).setVisibility(View.VISIBLE);
			findViewById(R.id.lib_back).setOnClickListener(this);
		}
	}

	/** Lists the tracks again: the queue may have changed, or the media store. */
	@Override
	void refresh() {
		Intent in = getIntent();
		String[] cols = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE};
		String where = MediaStore.Audio.Media.IS_MUSIC + "!=0";
		String[] args = null;
		if (nowPlaying) {
			List<String> titles = new ArrayList<String>();
			long[] all = load(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, null,
					null, null, titles);
			try {
				ids = MusicUtils.service == null ? new long[0] : MusicUtils.service.getQueueIds();
			} catch (RemoteException e) {
				ids = new long[0];
			}
			List<String> names = new ArrayList<String>();
			queueAt = new ArrayList<Integer>();
			for (int q = 0; q < ids.length; q++) {
				String title = null;
				for (int i = 0; i < all.length; i++) {
					if (all[i] == ids[q]) {
						title = titles.get(i);
					}
				}
				// A queued song the store no longer holds is left out.
				if (title != null) {
					names.add(title);
					queueAt.add(q);
				}
			}
			setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		} else if (in.getStringExtra("playlist") != null) {
			list(MediaStore.Audio.Playlists.Members.getContentUri("external",
					Long.parseLong(in.getStringExtra("playlist"))), new String[]{
					MediaStore.Audio.Playlists.Members.AUDIO_ID, MediaStore.Audio.Playlists.Members.TITLE},
					null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
		} else {
			if (in.getStringExtra("album") != null) {
				where += " AND " + MediaStore.Audio.Media.ALBUM_ID + "=?";
				args = new String[]{in.getStringExtra("album")};
			} else if (in.getStringExtra("artist") != null) {
				where += " AND " + MediaStore.Audio.Media.ARTIST_ID + "=?";
				args = new String[]{in.getStringExtra("artist")};
			} else if (in.getStringExtra("query") != null) {
				// A search: the songs whose title, artist or album holds the query.
				where += " AND (" + MediaStore.Audio.Media.TITLE + " LIKE ? OR " + MediaStore.Audio.Media.ARTIST
						+ " LIKE ? OR " + MediaStore.Audio.Media.ALBUM + " LIKE ?)";
				String like = "%" + in.getStringExtra("query") + "%";
				args = new String[]{like, like, like};
			} else if (in.getStringExtra("folder") != null) {
				// Only the files right in the folder, not in its subfolders.
				where += " AND " + MediaStore.Audio.Media.DATA + " LIKE ? AND "
						+ MediaStore.Audio.Media.DATA + " NOT LIKE ?";
				args = new String[]{in.getStringExtra("folder") + "/%",
						in.getStringExtra("folder") + "/%/%"};
			}
			list(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, args, MediaStore.Audio.Media.TITLE);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (nowPlaying) {
			try {
				MusicUtils.service.playAt(queueAt.get(position));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			play(ids, position);
		}
	}

	/** The back control: the host removes this browser. */
	@Override
	public void onClick(View v) {
		sendBroadcast(new Intent("org.norbefen.walk.music.gotoback"));
	}

	@Override
	protected void onDestroy() {
		if (nowPlaying) {
			unregisterReceiver(queueReceiver);
		}
		super.onDestroy();
	}
}
