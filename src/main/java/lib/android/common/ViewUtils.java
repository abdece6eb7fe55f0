/*
 * Null-tolerant view helpers for visibility, parent lookup, measured size and on-screen checks,
 * all acting on the given view with no state kept.
 */
package lib.android.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import app.toolkit.callback.ValueSetter;

/**
 * View helpers: visibility, parent, size once laid out.
 */
public class ViewUtils {

    public static void setVisibility(View view, int visibility) {
        // Setting only on a change skips a redundant call; a null view is ignored.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The parent when it is a View, else null. */
    public static View getParent(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        // A root view's parent is the window's view root, which is not a View, so the root gives
        // null.
        return parent instanceof View ? (View) parent : null;
    }

    /** Gives width and height (px) to the callback after the view's next layout pass. */
    public static void waitForSize(View view, ValueSetter<Integer, Integer> callback) {
        view.post(() -> callback.call(view.getWidth(), view.getHeight()));
    }

    /** Whether the view is shown on the screen of a live activity. */
    public static boolean isViewVisible(View view, Activity activity) {
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen, even if
        // isShown holds.
        return activity != null && !activity.isFinishing()
                && view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
