/*
 * Wraps the GDTAction conversion-tracking SDK behind static entry points. initSdk stores the app
 * key and, when forced or when a remote feature switch is on, initialises the SDK with that key
 * and then reports a register action. startSdk instead initialises the SDK with the channel name
 * and then logs an action through the once-only guard in logAction. reportPurchase sends a
 * purchase action using the key stored by initSdk, so it depends on initSdk having run first. Each
 * SDK call is wrapped so that a thrown exception is logged rather than propagated.
 */
package app.ads;

import android.app.Application;
import android.content.Context;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import app.ads.log.AdLog;
import app.lib.config.remote.FeatureSwitch;
import app.strings.StringLookup;
import app.lib.util.ChannelUtil;

import lib.android.common.Logger;

public class AdTracker {

    /**
     * Set by initSdk even when the switch is off and read by reportPurchase, so it stays null
     * until initSdk has run.
     */
    private static String appKey;
    /**
     * Static, so once logAction has run with the switch on, every later logAction call in the
     * process returns at once.
     */
    private static boolean initialized;

    public static void init(Application app,String appKey) {
        // Passes force as false, so the remote switch alone decides whether the SDK starts.
        initSdk(app, appKey,false);
    }

    public static void initSdk(Application app,String appKey, boolean force) {
        AdTracker.appKey = appKey;
        boolean isOpen = FeatureSwitch.isEnabled(StringLookup.get(""));

        if (force || isOpen) {
            isEnabled(app, appKey);

            initGdt(app, appKey);

            // Runs only after initGdt, so the register action goes to an initialised SDK; if
            // initGdt threw, the error was already logged and this still runs.
            onInitDone();
        }
    }


    public static void startSdk(Context context) {
        String mChannelName = ChannelUtil.getChannel(context);
        // Here the channel name, not the stored app key, is the last argument to GDTAction.init,
        // and this happens on every startSdk call while logAction below is guarded.
        initGdt(context, mChannelName);
        logAction(context);
    }


    public static void logAction(Context context) {
        if (initialized) {
            return;
        }
        boolean isGdtSwitchOpen = FeatureSwitch.isEnabled(StringLookup.get(""));

        if (isGdtSwitchOpen) {
            String mChannelName = ChannelUtil.getChannel(context);
            // 是否开启sdk，默认会开启
            initialized = isEnabled(context, mChannelName);
            // With the switch off nothing is logged and initialized stays false, so a later call
            // checks the switch again; with it on, isEnabled returns true and the guard closes
            // after this call.
            GDTAction.logAction(StringLookup.get(""));
        }
    }


    private static boolean isEnabled(Context context, String mChannelName) {
        return true;
    }

    public static void reportPurchase(Context context) {
        // Uses the static appKey from initSdk as the channel key argument; it is null if initSdk
        // has not run.
        onStartup(appKey);
        // 回传购买事件
        reportPurchaseEvent(appKey);
    }

    public static void onInitDone() {
        onPause();
        reportRegister();
    }

    private static void onStartup(String appKey) {
    }



    private static void onPause() {
    }

    /* GDT 回传广告 */
    private static final void initGdt(Context context, String channelKey) {
        try {
            GDTAction.init(context,
                    "",
                    "",
                    channelKey);
            AdLog.logInfoFormat(StringLookup.get(""), StringLookup.get(""));
        } catch (Exception e) {
            AdLog.logErrorFormat(StringLookup.get(""), StringLookup.get(""));
            Logger.error(e);
        }

    }

    private static void reportPurchaseEvent(String channelKey) {
        try {
            ActionUtils.onPurchase(
                    StringLookup.get(""),
                    StringLookup.get(""),
                    StringLookup.get(""),
                    1, channelKey,
                    StringLookup.get(""),
                    1, true);
            AdLog.logInfoFormat(StringLookup.get(""), StringLookup.get(""));
        } catch (Exception e) {
            AdLog.logErrorFormat(StringLookup.get(""), StringLookup.get(""));
            Logger.error(e);
        }
    }

    private static void reportRegister() {
        try {
            ActionUtils.onRegister(StringLookup.get(""), true);
            AdLog.logInfoFormat(StringLookup.get(""), StringLookup.get(""));
        } catch (Exception e) {
            AdLog.logErrorFormat(StringLookup.get(""), StringLookup.get(""));
            Logger.error(e);
        }
    }



}
