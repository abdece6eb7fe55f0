/*
 * Decides whether one view is visible and recomputes this on every isVisible call. The view must
 * be VISIBLE, must be shown along with all its ancestors, and must have both a non-empty local and
 * a non-empty global visible rectangle. The rectangles and location array are fields, so the
 * repeated checks allocate nothing.
 */
package app.viewtrack;

import android.graphics.Rect;
import android.view.View;

import lib.common.util.ScreenUtils;

import app.strings.StringLookup;

/**
 * 基于可见性的可见性检查实现
 */
public class ViewVisibilityCheck extends VisibilityCheck {

    private View view;

    /// 视图的可见矩形。
    private final Rect visibleRect = new Rect();

    /// View的全局可见矩形。
    private final Rect globalRect = new Rect();

    /// 整个屏幕的矩形。
    private final Rect screenRect = new Rect();

    /// 此视图的位置。
    private final int[] location = new int[2];

    /// 反映实际可见性的标志。
    private boolean visible = false;

    /// 初始化新的实例。
    /// <param name="view">watch的视图。</param>
    public ViewVisibilityCheck(View view) {

        this.view = view;
        // The screen rectangle is taken once, from the screen size at construction time.
        this.screenRect.set(0, 0, ScreenUtils.getScreenWidth(),  ScreenUtils.getScreenHeight());
    }

    @Override
    public boolean isVisible() {

        updateVisibility();
        return visible;
    }

    /**
     * 强制更新可见性测试中使用的详细信息。
     */
    public void updateVisibility() {
        // isShown also requires every ancestor to be visible and attached, so a hidden parent
        // makes the view invisible too.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            visible = false;
            if (logger != null) {
                logger.logDebug(StringLookup.get(""));
            }
            return;
        }

        // Either call returning false means the view is fully clipped or off screen.
        if (!view.getLocalVisibleRect(visibleRect) || !view.getGlobalVisibleRect(globalRect)) {
            if (logger != null) {
                logger.logDebug(StringLookup.get(""));
            }
            visible = false;
            return;
        }


        view.getLocationOnScreen(location);

        visible = true;

    }
}
