package org.norbefen.walk.music;

import android.content.DialogInterface;
import android.provider.MediaStore;

/**
 * Confirms the track dialog: with the flag set the tracks leave playlist {@code id}, otherwise
 * they leave the media library.
 */
class DialogMoveListener implements DialogInterface.OnClickListener {
    final PlayActi activity;
    private final boolean flag;
    private final long id;
    private final long[] ids;

    DialogMoveListener(PlayActi activity, boolean flag, long id, long[] ids) {
        this.activity = activity;
        this.flag = flag;
        this.id = id;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (long track : ids) {
            String[] args = {String.valueOf(track)};
            if (flag) {
                activity.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", id),
                        MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", args);
            } else {
                activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", args);
            }
        }
    }
}
