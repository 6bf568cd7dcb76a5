/*
 * Dialog button handler whose click does nothing, for buttons that need no action of their own.
 */
package org.norbefen.walk.music.fragment;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    EmptyDialogClickListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
