/*
 * Static helpers that adjust a view or a window for the status bar.
 */
package base.common.util;

import android.view.View;
import android.view.Window;

/**
 * Status bar helpers: room for the bar above a header, and the bar's light or dark icons.
 */
public final class SystemBarUtils {

    private SystemBarUtils() {
    }

    /** Adds (or removes) the status bar's height to the view's top padding. */
    public static void applyStatusBarPadding(View view, boolean add) {
        if (view == null) {
            return;
        }
        // Reads the platform's status_bar_height by name; when it is absent the id is 0 and the
        // height falls back to 0.
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        // The top padding is replaced, not added to: add sets it to the bar height and false sets
        // it to 0.
        view.setPadding(view.getPaddingLeft(), add ? height : 0, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Dark icons on a light bar when {@code dark}, else light icons. */
    public static void setStatusBarMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar flag is set or cleared; the other system UI flags stay as they
        // were.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
