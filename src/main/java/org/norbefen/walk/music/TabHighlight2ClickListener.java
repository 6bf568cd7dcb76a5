package org.norbefen.walk.music;

/**
 * Turns effect preset 2 on, or off when it is on, while the effects are enabled, and lights its
 * tab.
 */
class TabHighlight2ClickListener extends TabHighlight1ClickListener {

    TabHighlight2ClickListener(PlayActi activity) {
        super(activity, 2);
    }
}
