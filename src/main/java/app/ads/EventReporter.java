/*
 * Static helpers that send numbered analytics events. Every track variant funnels into trackAt,
 * which supplies a map if none is given and adds the rotating-string index when it is 1 or 2. It
 * then posts to the main thread, where values longer than 50 characters are cut and the event goes
 * to both AdRouter and EventLogger. The caller's map is changed in place, both before and after
 * the post.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.strings.StringLookup;
import app.prefs2.SettingsKeys;
import core.ads.mediation.sdk.unit.api.AdRouter;

import java.util.HashMap;
import java.util.Set;

import vendor.analytics.core.api.EventLogger;
import app.ui.CityInfo;
import app.core.AppContext;
import lib.base.util.MainThreadPoster;
import platform.base.app.startup.Initializer;

public class EventReporter {

    public static final void initialize(Context context) {
        Initializer.init(context);
    }

    /**
     * 发送事件
     */
    public static final void track(int event) {
        trackAt(event, System.currentTimeMillis(), null);
    }

    /**
     * 发送带时间戳的事件
     */
    public static final void trackAt(int event, long time, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        int rotatingIndex = SettingsKeys.RotatingStrings.getIndex();

        // Only indices 1 and 2 are recorded; any other value, for example 0, leaves params
        // unchanged.
        if (rotatingIndex == 1 || rotatingIndex == 2) {
            final String key = StringLookup.get("");
            final String value = String.valueOf(rotatingIndex);

            params.put(key, value);
        }

        appendCommonParams(event, params);
        // Copied to a final local so the lambda can capture it, because params may be reassigned
        // above.
        final HashMap<String, String> _params = params;

        MainThreadPoster.post(() -> {
            // This runs later on the main thread, so a caller that keeps using the map after
            // trackAt returns may see its values change.
            if (!_params.isEmpty()) {// 截断过长的参数值
                Set<String> keySet = _params.keySet();
                for (String key : keySet) {
                    String value = _params.get(key);
                    // A 60-character value becomes its first 50 characters, while values of 50 or
                    // fewer and null or empty values are kept; replacing an existing key's value
                    // does not change the map's structure, so iterating keySet here does not fail.
                    if (!TextUtils.isEmpty(value) && value.length() > 50) {
                        _params.put(key, value.substring(0, 50));
                    }
                }
            }

            // Both sinks receive the same truncated map and the time captured by the caller, not
            // the time the post runs.
            AdRouter.report(AppContext.get(), event, _params);

            EventLogger.logEvent(AppContext.get(), event, time, _params);
        });
    }

    /**
     * 发送事件, 携带值
     */
    public static final void trackWithValue(int event, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringLookup.get(""), value);

        trackWithParams(event, params);
    }

    /**
     * 发送事件，携带单个参数
     */
    public static final void trackWithParam(int event, String key, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);

        trackWithParams(event, params);
    }

    /**
     * 发送事件，携带复杂参数
     */
    public static final void trackWithParams(int event, HashMap<String, String> params) {
        long time = System.currentTimeMillis();
        trackAt(event, time, params);
    }

    /**
     * 启动新任务
     */
    public static final void startActivityNewTask(Intent intent) {
        // The flag is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.get().startActivity(intent);
    }



    private static final String getComponentClassName(Intent intent) {
        // Throws NullPointerException when the intent has no explicit component.
        return intent.getComponent().getClassName();
    }

    public static final void initAnalytics(Application application, CityInfo data) {

    }


    public static final void appendCommonParams(int event, HashMap<String, String> params) {

    }
}
