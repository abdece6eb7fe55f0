/*
 * Static reads of the running device's API level and model name from Build.
 */
package lib.android.common;

import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
