/*
 * On confirm, deletes each listed track id through the content resolver, one delete call per id.
 * The delete goes either to one playlist's member table or to the external audio table.
 */
package org.norbefen.walk.music;

import android.content.DialogInterface;
import android.provider.MediaStore;

/**
 * Confirms the track dialog: with fromPlaylist set the tracks leave playlist {@code playlistId},
 * otherwise they leave the media library.
 */
class RemoveTracksListener implements DialogInterface.OnClickListener {
    final PlayActi activity;
    private final boolean fromPlaylist;
    private final long playlistId;
    private final long[] ids;

    RemoveTracksListener(PlayActi activity, boolean fromPlaylist, long playlistId, long[] ids) {
        this.activity = activity;
        this.fromPlaylist = fromPlaylist;
        this.playlistId = playlistId;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty id array deletes nothing.
        for (long track : ids) {
            String[] args = {String.valueOf(track)};
            if (fromPlaylist) {
                // The member row is matched by AUDIO_ID, the track's id in the media table, not by
                // the member row's own id.
                activity.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                        MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", args);
            } else {
                // Here the id is matched against the media row's _id.
                activity.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", args);
            }
        }
    }
}
