package org.norbefen.walk.music;

/**
 * Turns effect preset 3 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight3ClickListener extends TabHighlight1ClickListener {

    TabHighlight3ClickListener(PlayActi activity) {
        super(activity, 3);
    }
}
