/*
 * Starts CleanActivity with a plain explicit intent, with no extras or flags, from whatever
 * context the caller passes.
 */
package app.lib.base.adapter;

import android.content.Context;
import android.content.Intent;

import clean.CleanActivity;

/**
 * Opens the clean flow from the home page.
 */
public final class CleanLauncher {

    private CleanLauncher() {
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, CleanActivity.class));
    }
}
