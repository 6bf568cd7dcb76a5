/*
 * Click handler that closes PlayActi's preset popup, whichever view was clicked.
 */
package org.norbefen.walk.music;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final PlayActi activity;

    DialogDismissListener(final PlayActi act) {
        activity = act;
    }

    @Override
    public void onClick(final View c) {
        activity.presetPopup.dismiss();
    }
}
