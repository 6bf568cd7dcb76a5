/*
 * Confirmation screen for deleting songs: it shows the caller's description, and only the OK
 * button runs the deletion; both buttons then close the screen. For each id, the song's file path
 * is read from the media store, the file is removed, and then the row is deleted.
 */
package org.norbefen.walk.music;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Shows the "description" extra and, on confirm, deletes the songs whose ids are in the long[]
 * "items" extra: their files and their media store rows.
 */
public class DeleteItems extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_dialog);
		((TextView) findViewById(R.id.lib_text)).setText(getIntent().getStringExtra("description"));
		TextView ok = (TextView) findViewById(R.id.lib_ok);
		ok.setText(R.string.delete_confirm_button_text);
		ok.setOnClickListener(this);
		findViewById(R.id.lib_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lib_ok) {
			long[] items = getIntent().getLongArrayExtra("items");
			for (long id : items) {
				String[] args = new String[]{String.valueOf(id)};
				// The path has to be read before the row is deleted below, since the row is the
				// only place it comes from.
				Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media._ID + "=?", args, null);
				if (c != null) {
					if (c.moveToFirst() && c.getString(0) != null) {
						new File(c.getString(0)).delete();
					}
					c.close();
				}
				// The row is deleted even when no path was found or the file could not be removed.
				getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Audio.Media._ID + "=?", args);
			}
		}
		finish();
	}
}
