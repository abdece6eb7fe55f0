/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package clean.log;

import android.util.Log;

public class CleanLog {

    private final static String TAG = "CleanSDK";


    public final static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

}
