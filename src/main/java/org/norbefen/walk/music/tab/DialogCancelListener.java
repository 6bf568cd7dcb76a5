/*
 * Click handler that cancels the dialog given to its constructor.
 */
package org.norbefen.walk.music.tab;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final DialogHost host;
	final Dialog d;

	DialogCancelListener(DialogHost host, Dialog d) {
		this.host = host;
		this.d = d;
	}

	public void onClick(View view) {
		d.cancel();

	}

}
