/*
 * Whole-pixel sizes from the system display metrics; dp goes through ScreenUtils.
 */
package lib.base.utils;

import android.content.res.Resources;

import lib.common.util.ScreenUtils;

/**
 * dp and sp to px.
 */
public class DimensionUtils {

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int spToPx(float sp) {
        // scaledDensity includes the font scale: at 3.0, 14 sp gives 42 px.
        return Math.round(sp * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }
}
