// Stand-in for the analytics SDK's SecretSource: hands out the application context.
package vendor.analytics.core.api;

import android.app.ActivityThread;
import android.content.Context;

public final class SecretSource {

    private SecretSource() {
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
