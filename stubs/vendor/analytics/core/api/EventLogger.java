// Stand-in for the analytics SDK's EventLogger: keeps and logs each event; sends nothing.
package vendor.analytics.core.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class EventLogger {

    private static final String TAG = "EventLogger";

    /** Each event given to logEvent, oldest first. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private EventLogger() {
    }

    public static void logEvent(Context context, int eventId, long time, HashMap<String, String> params) {
        EVENTS.add(new Event(eventId, time, params));
        Log.i(TAG, "event " + eventId + " at " + time + " " + params);
    }

    public static final class Event {
        public final int id;
        public final long time;
        public final HashMap<String, String> params;

        Event(int id, long time, HashMap<String, String> params) {
            this.id = id;
            this.time = time;
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        }
    }
}
