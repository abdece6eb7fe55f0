/*
 * Holds the settings a PopupDialog is created from as public mutable fields. cancelable and
 * canceledOnTouchOutside start true; the other fields stay zero, false or null until a subclass
 * sets them.
 */
package client.ui;

import android.widget.ImageView;

import app.ui.click.PopupDialog;

/**
 * What a {@link PopupDialog} is built from: theme, layout, full-screen frame, cancel rules, and the hooks it calls.
 */
public abstract class DialogConfig {
    public int themeResId;
    public int layoutResId;
    public boolean fullScreen;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public BackgroundBinder backgroundBinder;

    /** Called once the dialog has its views. */
    public void onCreated(PopupDialog dialog) {
    }

    public void onDismiss(PopupDialog dialog) {
    }

    /** Fills the full-screen frame's background view. */
    public interface BackgroundBinder {
        void bind(ImageView background);
    }
}
