package org.norbefen.walk.music;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A library page: its list is filled from the media store in onCreate and again whenever the
 * store changes, since an embedded page is not always resumed by its host.
 */
abstract class LibraryActi extends ListActivity {
	long[] ids;
	final ContentObserver storeObserver = new ContentObserver(new Handler()) {
		@Override
		public void onChange(boolean selfChange) {
			refresh();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_page);
		getContentResolver().registerContentObserver(Uri.parse("content://media/external/audio"), true,
				storeObserver);
		refresh();
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(storeObserver);
		super.onDestroy();
	}

	/** Fills the list (and ids) from the media store. */
	abstract void refresh();

	/**
	 * Reads the rows of uri: column 0 of cols is the id returned, column 1 the label added to names.
	 */
	static long[] load(Context context, Uri uri, String[] cols, String where, String[] args,
			String order, List<String> names) {
		Cursor c = MusicUtils.query(context, uri, cols, where, args, order);
		long[] ids = new long[c == null ? 0 : c.getCount()];
		for (int i = 0; i < ids.length; i++) {
			c.moveToPosition(i);
			ids[i] = c.getLong(0);
			names.add(c.getString(1));
		}
		if (c != null) {
			c.close();
		}
		return ids;
	}

	/** Lists column 1 of the rows of uri; their column 0 goes to ids. */
	void list(Uri uri, String[] cols, String where, String[] args, String order) {
		List<String> names = new ArrayList<String>();
		ids = load(this, uri, cols, where, args, order, names);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	/** Asks the host to open its track browser (intent) under the name of the item at position. */
	void browse(Intent intent, int position) {
		PlayActi.browserTitle = (String) getListAdapter().getItem(position);
		sendBroadcast(intent);
		sendBroadcast(new Intent("org.norbefen.walk.music.updatehometile"));
	}

	/** Makes list the queue and plays it from position, through the bound service. */
	static void play(long[] list, int position) {
		try {
			if (MusicUtils.service != null) {
				MusicUtils.service.insertQueue(list, position);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
