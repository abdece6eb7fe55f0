/*
 * Builds outgoing intents. The one method here prepares a mail draft whose subject names the app
 * and its version.
 */
package framework.android.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps.
 */
public class IntentUtils {

    /** A feedback mail about this app (its name and version as the subject), in a new task. */
    public static Intent buildIntent(Context context) {
        // SENDTO with a mailto uri narrows the choice to mail apps, and no recipient is filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String version = "";
        // If the package lookup throws, the subject is the app name followed by a space and no
        // version.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // no version known
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " " + version);
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
