package org.norbefen.walk.music;

/**
 * Type of PlayActi's playlistAdapter field, which nothing uses.
 */
class PlaylistAdapter {
}
