package org.norbefen.walk.music;

/**
 * Turns effect preset 5 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight5ClickListener extends TabHighlight1ClickListener {

    TabHighlight5ClickListener(PlayActi activity) {
        super(activity, 5);
    }
}
