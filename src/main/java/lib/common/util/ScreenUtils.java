/*
 * Reads the system display metrics on each call, so values follow the current screen; dp2px, dp
 * and toPixels all forward to dpToPx.
 */
package lib.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion from the display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Screen width in px. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Screen height in px. */
    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenWidthPx() {
        return getScreenWidth();
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5 and gives 28.
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        // At density 2.75, 100 px is about 36.4 and gives 36.
        return Math.round(px / metrics().density);
    }
}
