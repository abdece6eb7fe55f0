/*
 * Holds broadcast action strings as constants; the screen-on action is the system one.
 */
package lib.remote.base.common.event;

import android.content.Intent;

/**
 * Broadcast actions the app listens for.
 */
public final class ActionConstants {

    private ActionConstants() {
    }

    /**
     * The system sends screen-on only to receivers registered at run time.
     */
    public static final class Receiver {

        /** The screen has come on: ScreenStateReceiver checks whether to show the main screen. */
        public static final String ACTION_TRIGGER = Intent.ACTION_SCREEN_ON;

        private Receiver() {
        }
    }
}
