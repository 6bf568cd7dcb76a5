/*
 * Toggles the current track's membership in the favorites playlist. It removes the track's member
 * rows when the service reports the track is in that playlist, else appends it. The track info is
 * refreshed afterwards.
 */
package org.norbefen.walk.music;

import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;

/**
 * Adds the current track to the favorites playlist, or takes it out when it is in it.
 */
class FavoriteClickListener implements View.OnClickListener {
    final PlayActi activity;

    FavoriteClickListener(PlayActi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long favorites = MusicUtils.getFavoritesId();
        // -1 means the favorites playlist could neither be found nor made.
        if (activity.playbackService == null || favorites == -1) {
            return;
        }
        try {
            long audioId = activity.playbackService.getAudioId();
            // A negative id means no media-store song is loaded, so there is nothing to add or
            // remove.
            if (audioId < 0) {
                return;
            }
            if (activity.playbackService.hasTrack(favorites)) {
                activity.getContentResolver().delete(
                        MediaStore.Audio.Playlists.Members.getContentUri("external", favorites),
                        MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(audioId)});
            } else {
                MusicUtils.addToPlaylist(activity, new long[]{audioId}, favorites);
            }
        } catch (RemoteException e) {
        }
        activity.updateTrackInfo();
    }
}
