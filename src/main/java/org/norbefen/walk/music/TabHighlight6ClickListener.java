package org.norbefen.walk.music;

/**
 * Turns effect preset 6 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight6ClickListener extends TabHighlight1ClickListener {

    TabHighlight6ClickListener(PlayActi activity) {
        super(activity, 6);
    }
}
