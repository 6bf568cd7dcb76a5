/*
 * Dialog button handler that passes the history position captured when the dialog was built to
 * shiftRecords on the history screen.
 */
package org.norbefen.walk.music.activity;

import android.content.DialogInterface;

class HistoryDeleteConfirm implements DialogInterface.OnClickListener {
	final HistoryActi activity;
	/**
	 * The history slot this dialog was opened for, fixed for the life of the handler.
	 */
	private final int position;

	HistoryDeleteConfirm(HistoryActi activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.shiftRecords(position);
	}
}
