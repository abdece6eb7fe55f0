/*
 * Shows a short toast through AppContext's application context, so the caller needs no Activity.
 */
package app.base.util;

import android.widget.Toast;

import app.core.AppContext;

/**
 * Tells the user a short message.
 */
public class MessageUtils {

    public static void show(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
