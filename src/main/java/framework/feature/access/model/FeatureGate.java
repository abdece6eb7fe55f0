/*
 * Answers every check with the same network test. isEnabled asks the ConnectivityManager for the
 * active network and returns true only if one exists and is connected; the other three methods
 * return isEnabled.
 */
package framework.feature.access.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;

/**
 * Gate for the features that need the network: open while a network is connected.
 */
public class FeatureGate {

    public static boolean isEnabled() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as closed.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAllowed() {
        return isEnabled();
    }

    public static boolean isGranted() {
        return isEnabled();
    }

    public static boolean isUnlocked() {
        return isEnabled();
    }
}
