/*
 * Builds PendingIntents that open an activity of this app by class name, tagged with one shared
 * action.
 */
package app.notification.intent;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.strings.StringLookup;

public class IntentHelper {
    public static final String ACTION = StringLookup.get("");

    public static PendingIntent createActivityIntent(Context context, Class<? extends Activity> cls) {
        return createNamedIntent(context, cls.getName());
    }

    /**
     * Request code 0 and flags 0 mean that equal intents for the same class resolve to one shared
     * PendingIntent.
     */
    public static PendingIntent createNamedIntent(Context context, String className) {
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        intent.setAction(ACTION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, 0);
    }
}
