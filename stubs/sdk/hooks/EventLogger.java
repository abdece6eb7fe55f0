// Stand-in for the analytics SDK's hook interface through which the app receives its events.
package sdk.hooks;

import android.content.Context;

import java.util.HashMap;

public interface EventLogger {
    void logEvent(Context context, int eventId, long time, HashMap<String, String> params);
}
