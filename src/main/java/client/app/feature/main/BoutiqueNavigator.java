/*
 * Starts the Activity class of a boutique entry from any context.
 */
package client.app.feature.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the page of a boutique entry.
 */
public final class BoutiqueNavigator {

    private BoutiqueNavigator() {
    }

    public static void open(Context context, BoutiqueItem item) {
        Intent intent = new Intent(context, item.getPage());
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
