// Stand-in for Tencent's GDT action SDK (GDTAction): keeps and logs each call; sends nothing.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GDTAction {

    private static final String TAG = "GDTAction";

    /** Each call made to GDTAction or ActionUtils, oldest first. */
    public static final List<String> ACTIONS = Collections.synchronizedList(new ArrayList<>());

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        // Context, action set id and secret key are ignored, and only the channel is kept.
        keep("init " + channel);
    }

    public static void logAction(String actionType) {
        keep("logAction " + actionType);
    }

    static void keep(String action) {
        ACTIONS.add(action);
        Log.i(TAG, action);
    }
}
