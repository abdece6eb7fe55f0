/*
 * Reads the telephony device id through the application context's TelephonyManager. The class
 * holds only this static method and cannot be instantiated.
 */
package client.system.telephony.identity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import app.core.AppContext;

public final class DeviceIds {
    private DeviceIds() {
    }

    /** The phone's device id (the caller checks the permission). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        return ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}
