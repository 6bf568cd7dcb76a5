package org.norbefen.walk.music;

/**
 * Turns effect preset 4 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight4ClickListener extends TabHighlight1ClickListener {

    TabHighlight4ClickListener(PlayActi activity) {
        super(activity, 4);
    }
}
