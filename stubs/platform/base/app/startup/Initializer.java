// Stand-in for the analytics SDK's start-up Initializer: notes that init was called and logs it; starts nothing.
package platform.base.app.startup;

import android.content.Context;
import android.util.Log;

public final class Initializer {

    private static final String TAG = "Initializer";

    /** Whether init has been called in this process. */
    public static volatile boolean initialized;

    private Initializer() {
    }

    public static void init(Context context) {
        initialized = true;
        Log.i(TAG, "init");
    }
}
