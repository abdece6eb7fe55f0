/*
 * Size record shared by WorldBufferView and its subclass. The view writes the view size through
 * package access, and the subclass sets the content size in onMeasureWorld. All sizes start at 0.
 */
package com.acap.world;

/**
 * Sizes of a {@link WorldBufferView}: the visible view and the content (the "world") it scrolls over.
 */
public class WorldParameter {
    int viewWidth;
    int viewHeight;
    int contentWidth;
    int contentHeight;

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
    }
}
