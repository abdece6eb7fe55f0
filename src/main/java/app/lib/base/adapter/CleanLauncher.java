package app.lib.base.adapter;

import android.content.Context;

/**
 * Opens the clean flow from the home page.
 */
public final class CleanLauncher {

    private CleanLauncher() {
    }

    public static void open(Context context) {
    }
}
