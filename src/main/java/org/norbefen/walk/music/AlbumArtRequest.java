package org.norbefen.walk.music;

/**
 * What the album-art handlers load: the album id and audio id of the current track (-1, -1 for a
 * stream).
 */
public class AlbumArtRequest {
    public final long albumId;
    public final long audioId;

    public AlbumArtRequest(long albumId, long audioId) {
        this.albumId = albumId;
        this.audioId = audioId;
    }
}
