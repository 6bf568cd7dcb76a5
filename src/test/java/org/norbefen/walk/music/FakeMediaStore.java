/*
 * Each request is mapped by target to a table or view plus a row filter, which and() joins with
 * the caller's selection before SQLite runs it. Albums, artists and playlist members are SQL views
 * over the audio rows, so they follow every insert or delete. Writes notify observers of their URI
 * and queries register for that URI, so open cursors re-query after a change. The add helpers go
 * through insert itself and therefore use the same routing.
 */
package org.norbefen.walk.music;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test stand-in for the media store's provider (authority "media"), on an in-memory SQLite
 * database filled from the test's own rows. Serves content://media/external/audio/ media[/id],
 * albums[/id], artists[/id], artists/ID/albums, playlists[/id] and playlists/ID/members (members
 * carry the song columns too). Songs added here can also be played by the shadow MediaPlayer.
 *
 * <pre>
 * FakeMediaStore store = FakeMediaStore.install();
 * long song = store.addSong("Title", "Artist", "Album", 7, "/sdcard/a.mp3", 180000);
 * store.addMember(store.addPlaylist("Mine"), song);
 * PlaybackService service = FakeMediaStore.playbackService(); // MusicUtils.bindToService connects to it after idle()
 * </pre>
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        // Robolectric creates the provider, runs onCreate and registers it under authority
        // "media", so resolver calls on media-store URIs reach it.
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Creates a PlaybackService and makes bindService (so MusicUtils.bindToService) connect to it. */
    public static PlaybackService playbackService() {
        PlaybackService service = Robolectric.buildService(PlaybackService.class).create().get();
        // The bind answer is this service's own binder, so a client binding with this component
        // name talks to the very instance returned.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class), service.onBind(null));
        return service;
    }

    public long addSong(String title, String artist, String album, long albumId, String path, int durationMs) {
        // Registers the path with the shadow MediaPlayer so setting it as a data source succeeds
        // and reports this duration; 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ContentValues v = new ContentValues();
        v.put("title", title);
        v.put("artist", artist);
        // Derived from the name, so equal names give equal ids and songs by one artist group
        // together; the remainder keeps the id below 100000.
        v.put("artist_id", Math.abs(artist.hashCode()) % 100000);
        v.put("album", album);
        v.put("album_id", albumId);
        v.put("_data", path);
        v.put("duration", durationMs);
        // Insert answers with the request URI plus the new row id, and parseId reads that last
        // segment back.
        return ContentUris.parseId(insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v));
    }

    public long addPlaylist(String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        return ContentUris.parseId(insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, v));
    }

    public void addMember(long playlistId, long audioId) {
        ContentValues v = new ContentValues();
        v.put("audio_id", audioId);
        // The playlist id travels in the URI and insert copies it into playlist_id; play_order is
        // left null.
        insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), v);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, artist_id INTEGER,"
                + " album TEXT, album_id INTEGER, _data TEXT, duration INTEGER, mime_type TEXT DEFAULT 'audio/mpeg',"
                + " is_music INTEGER DEFAULT 1, is_ringtone INTEGER DEFAULT 0, track INTEGER DEFAULT 0)");
        // Album and artist rows are computed on each query by grouping audio on album_id or
        // artist_id, so counts need no separate bookkeeping.
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, artist_id, COUNT(*) AS numsongs,"
                + " NULL AS album_art FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS"
                + " number_of_albums, COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT, date_added INTEGER)");
        db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER,"
                + " play_order INTEGER)");
        // The inner join drops member rows whose song no longer exists in audio.
        db.execSQL("CREATE VIEW members_v AS SELECT m._id AS _id, m.playlist_id, m.audio_id, m.play_order, a.title,"
                + " a.artist, a.artist_id, a.album, a.album_id, a._data, a.duration, a.mime_type FROM members m"
                + " JOIN audio a ON a._id = m.audio_id");
        return true;
    }

    /** Table (or view) and the row filter a media-store URI stands for; [2] is the playlist id. */
    private String[] target(Uri uri, boolean write) {
        List<String> s = uri.getPathSegments(); // external, audio, <kind>, ...
        String kind = s.size() > 2 ? s.get(2) : "";
        // Parsing and reformatting the id lets only a number into the filter; a non-numeric
        // segment throws NumberFormatException.
        String id = s.size() > 3 ? String.valueOf(Long.parseLong(s.get(3))) : null;
        switch (kind) {
            case "media":
                return new String[]{"audio", id == null ? null : "_id = " + id, null};
            case "albums":
                return new String[]{"albums", id == null ? null : "_id = " + id, null};
            case "artists":
                if (s.size() > 4) {
                    // For artists/ID/albums the id filters albums on artist_id rather than _id.
                    return new String[]{"albums", "artist_id = " + id, null};
                }
                return new String[]{"artists", id == null ? null : "_id = " + id, null};
            case "playlists":
                if (s.size() > 4) {
                    String member = s.size() > 5 ? " AND _id = " + Long.parseLong(s.get(5)) : "";
                    // Writes use the members table because views cannot be written; reads use
                    // members_v to get song columns. The third slot hands the playlist id to
                    // insert.
                    return new String[]{write ? "members" : "members_v", "playlist_id = " + id + member, id};
                }
                return new String[]{"playlists", id == null ? null : "_id = " + id, null};
            default:
                throw new IllegalArgumentException("not served by FakeMediaStore: " + uri);
        }
    }

    private static String and(String a, String b) {
        // Either part may be null; when both exist each is bracketed so an OR in the caller's
        // selection stays inside it. Example: "_id = 3" and "title = ?" give "(_id = 3) AND (title
        // = ?)".
        return a == null ? b : b == null ? a : "(" + a + ") AND (" + b + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] t = target(uri, false);
        Cursor c = db.query(t[0], projection, and(t[1], selection), args, null, null, sortOrder);
        // Links the cursor to the URI, so a later notifyChange from a write makes lists watching
        // it reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] t = target(uri, true);
        // Copied so that adding playlist_id leaves the caller's values unchanged.
        ContentValues v = new ContentValues(values);
        if (t[2] != null) {
            // Member inserts take playlist_id from the URI, so callers send only audio_id.
            v.put("playlist_id", Long.parseLong(t[2]));
        }
        // insertOrThrow raises SQLException on failure instead of returning -1.
        long id = db.insertOrThrow(t[0], null, v);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        String[] t = target(uri, true);
        int n = db.update(t[0], values, and(t[1], selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String[] t = target(uri, true);
        int n = db.delete(t[0], and(t[1], selection), args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
