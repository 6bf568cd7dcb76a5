/*
 * Reuses the library dialog layout with its name field shown and its OK button relabelled. Either
 * button closes the screen. Only OK with a name that is not blank inserts a playlist row and
 * reports RESULT_OK.
 */
package org.norbefen.walk.music;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Creates a new, empty playlist in the media store under the name typed in.
 */
public class Playerlist extends Activity implements View.OnClickListener {
	EditText nameText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_dialog);
		((TextView) findViewById(R.id.lib_text)).setText(R.string.create_playlist_create_text_prompt);
		nameText = (EditText) findViewById(R.id.lib_name);
		nameText.setVisibility(View.VISIBLE);
		TextView ok = (TextView) findViewById(R.id.lib_ok);
		ok.setText(R.string.create_playlist_create_text);
		ok.setOnClickListener(this);
		findViewById(R.id.lib_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed first, so a name of only spaces counts as empty and nothing is
		// inserted.
		String name = nameText.getText().toString().trim();
		if (v.getId() == R.id.lib_ok && name.length() > 0) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Playlists.NAME, name);
			getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
			setResult(RESULT_OK);
		}
		// Cancel, or OK with no name, finishes without setting a result, so the caller gets
		// RESULT_CANCELED.
		finish();
	}
}
