/*
 * The static helpers test whether a view is on screen through its local visible rectangle. The
 * instance isVisible always returns false.
 */
package app.viewtrack;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import lib.common.util.ScreenUtils;

/**
 * @Description 用于确认元素是否加载可见
 */
public class ScreenVisibility extends VisibilityCheck {

    /**
     * activity 中 屏幕判断 view 是否可见
     * @param offsetY 纵向偏移
     */
    public static boolean isVisibleInWindow(Context context, View view, int offsetY) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        location[1] += ScreenUtils.toPixels(offsetY);
        // The window y plus the offset converted to pixels is stored as the view's tag; it plays
        // no part in the result.
        view.setTag(location[1]);
        // getLocalVisibleRect overwrites the display-sized rect, so the result rests only on
        // whether any part of the view is unclipped.
        if (view.getLocalVisibleRect(rect)) //可见
        {
            return true;
        } else {//不可见
            return false;
        }
    }

    public static boolean isTopVisible(View view) {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        // A visible top of 0 means the view's top edge is not clipped.
        return r.top == 0;
    }

    @Override
    public boolean isVisible() {

        return false;
    }
}
