package org.norbefen.walk.music.tab;

/**
 * The owner of a dialog that DialogCancelListener closes.
 */
interface DialogHost {
}
