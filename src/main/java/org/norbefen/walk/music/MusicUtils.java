/*
 * Shared static state and helpers for the music screens. bindToService starts and binds
 * PlaybackService and counts successful bindings; unbindFromService undoes one and clears service
 * when the last goes. Query failures come back as null, and every caller here checks for that,
 * closes its cursor and falls back to -1, 0 or a default.
 */
package org.norbefen.walk.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.SubMenu;

import org.norbefen.walk.music.receiver.IPlaybackService;

import java.io.InputStream;
import java.util.Locale;

/**
 * Static helpers of the music screens: the binding to PlaybackService and media-store queries.
 */
public class MusicUtils {
    /** The bound service, or null. */
    public static IPlaybackService service;
    /** Browser overlay state of the player screens: -1 overlay shown, 0 home. */
    public static int viewState;
    /**
     * Application context kept by bindToService, so later static calls such as getFavoritesId need
     * no caller context; it is null until the first bind.
     */
    private static Context appContext;
    /**
     * Count of successful bindings not yet undone; never below zero after an unbind.
     */
    private static int bindings;

    /** Starts and binds PlaybackService; the token goes back to unbindFromService, null on failure. */
    public static ServiceToken bindToService(Context context, ServiceConnection callback) {
        appContext = context.getApplicationContext();
        // Binding with flags 0 does not create the service, so it is started first.
        context.startService(new Intent(context, PlaybackService.class));
        ServiceToken token = new ServiceToken(context, callback);
        if (!context.bindService(new Intent(context, PlaybackService.class), token, 0)) {
            // A failed bind is not counted, and the caller gets null, which unbindFromService
            // ignores.
            return null;
        }
        bindings++;
        return token;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token == null) {
            return;
        }
        token.context.unbindService(token);
        // Clamped at zero so an extra unbind can't drive the count negative; only the last unbind
        // clears service.
        if (--bindings <= 0) {
            bindings = 0;
            service = null;
        }
    }

    /** "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(Context context, long secs) {
        // Example: 3725 s gives 3725/3600 = 1 h, 3725/60 % 60 = 2 min and 5 s, so 1:02:05; 125 s
        // gives 2:05.
        if (secs >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
        }
        return String.format(Locale.US, "%d:%02d", secs / 60, secs % 60);
    }

    /** Switches party shuffle (shuffle mode 2) on or off. */
    public static void togglePartyShuffle() {
        try {
            if (service != null) {
                // Any mode other than 2, such as 1, switches to party shuffle; only 2 switches
                // back to 0.
                service.setShuffleMode(service.getShuffleMode() == 2 ? 0 : 2);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static Cursor query(Context context, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // Both a missing resolver and a runtime failure of the provider come back as null.
            return resolver == null ? null : resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static long getCurrentAudioId() {
        try {
            if (service != null) {
                return service.getAudioId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /** The media-store playlist named like R.string.favorite, made when missing; -1 if it can't be. */
    public static long getFavoritesId() {
        if (appContext == null) {
            return -1;
        }
        Cursor c = query(appContext, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id"},
                "name = ?", new String[]{appContext.getString(R.string.favorite)}, null);
        long id = -1;
        if (c != null) {
            if (c.moveToFirst()) {
                id = c.getLong(0);
            }
            c.close();
        }
        // Made on demand: when no playlist has that name, one is inserted and its id parsed from
        // the returned uri; a null uri keeps -1.
        if (id == -1) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Audio.Playlists.NAME, appContext.getString(R.string.favorite));
            Uri uri = appContext.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, v);
            id = uri == null ? -1 : ContentUris.parseId(uri);
        }
        return id;
    }

    public static void addToPlaylist(Context context, long[] ids, long playlistId) {
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor c = query(context, uri, new String[]{"_id"}, null, null, null);
        // New members go after the existing ones: with 4 members present, ids[0] gets play_order 4
        // and ids[1] gets 5. Ids already in the playlist are added again.
        int base = 0;
        if (c != null) {
            base = c.getCount();
            c.close();
        }
        for (int i = 0; i < ids.length; i++) {
            ContentValues v = new ContentValues();
            v.put("audio_id", ids[i]);
            v.put("play_order", base + i);
            context.getContentResolver().insert(uri, v);
        }
    }

    /** Fills sub with "new playlist" (id 4) and one item (id 3) per playlist with long extra "playlist". */
    public static void makePlaylistMenu(Context context, SubMenu sub) {
        sub.clear();
        sub.add(1, 4, 0, R.string.new_playlist);
        Cursor c = query(context, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"},
                null, null, "name");
        if (c != null) {
            while (c.moveToNext()) {
                sub.add(1, 3, 0, c.getString(1)).setIntent(new Intent().putExtra("playlist", c.getLong(0)));
            }
            c.close();
        }
    }

    public static void setRingtone(Context context, long audioId) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
        try {
            ContentValues v = new ContentValues();
            // The row is flagged as a ringtone before it becomes the default. A runtime failure in
            // either step is only logged, so the flag can stay set without the default changing.
            v.put("is_ringtone", 1);
            context.getContentResolver().update(uri, v, null, null);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** With nothing loaded in the service, queues the media store's songs (opened, not started). */
    public static void handleMissingTrack() {
        try {
            // A null path means nothing is loaded; with a track present the queue is left alone.
            if (service != null && service.getPath() == null) {
                service.enqueue(PlaybackService.allSongs(appContext), 3);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** The album's art; else a plain default bitmap when allowDefault, else null. */
    public static Bitmap loadAlbumArt(Context context, long audioId, long albumId, boolean allowDefault) {
        // Negative album ids, as for a stream, skip the lookup and go straight to the fallback.
        if (albumId >= 0) {
            try {
                InputStream in = context.getContentResolver().openInputStream(
                        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId));
                if (in != null) {
                    Bitmap art = BitmapFactory.decodeStream(in);
                    in.close();
                    // A stream that decodes to null, or any exception on open, also falls through
                    // to the fallback.
                    if (art != null) {
                        return art;
                    }
                }
            } catch (Exception e) {
                // no art for this album
            }
        }
        if (!allowDefault) {
            return null;
        }
        // The default is a fresh 256x256 dark gray bitmap on each call.
        Bitmap art = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.DKGRAY);
        return art;
    }
}
