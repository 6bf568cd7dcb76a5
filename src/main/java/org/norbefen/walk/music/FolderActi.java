/*
 * Lists the distinct parent folders of every music file in the media store, sorted by full path
 * and shown by their last name component. A tap passes the full path of the chosen folder to the
 * host.
 */
package org.norbefen.walk.music;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The folders page: every folder that holds a song. A tap asks the host to open the folder
 * track browser over that folder.
 */
public class FolderActi extends LibraryActi {
	List<String> folders;

	@Override
	void refresh() {
		List<String> paths = new ArrayList<String>();
		load(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
				MediaStore.Audio.Media.IS_MUSIC + "!=0", null, null, paths);
		// The TreeSet drops duplicate folders and sorts them; folders keeps full paths in the same
		// order as the shown names, so one position indexes both.
		TreeSet<String> set = new TreeSet<String>();
		for (String path : paths) {
			set.add(new File(path).getParent());
		}
		folders = new ArrayList<String>(set);
		List<String> names = new ArrayList<String>();
		for (String folder : folders) {
			names.add(new File(folder).getName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		browse(new Intent("org.norbefen.walk.music.GotoFolderTrack").putExtra("folder",
				folders.get(position)), position);
	}
}
