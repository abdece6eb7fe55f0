/*
 * Finds the Activity behind the view's context and passes its window to SystemBarUtils. A null
 * view, or a context with no Activity, leaves the status bar unchanged.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import app.util2.ActivityUtils;
import base.common.util.SystemBarUtils;

/**
 * Helpers for a screen's own views.
 */
public class ViewHelper {

    /** A light action bar: the status bar above it gets dark icons. */
    public static void setupActionBar(View actionBar) {
        if (actionBar == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivity(actionBar.getContext());
        if (activity != null) {
            SystemBarUtils.setStatusBarMode(activity.getWindow(), true);
        }
    }
}
