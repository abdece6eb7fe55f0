/*
 * Keeps a horizontal scroll offset over a world whose size the subclass sets. measureWorld stores
 * the view size, asks onMeasureWorld for the content size and marks the buffer dirty, and onDraw
 * repaints the bitmap only while it is dirty. Drags, flings and scrollWorldTo all pass through
 * clampX, so scrollX stays in 0..contentWidth - viewWidth and scrollY stays 0. Touch positions
 * reach the hooks shifted by the scroll offset.
 */
package com.acap.world;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

/**
 * A view over a horizontally scrollable content (the "world"). The content layer is drawn once into
 * a bitmap buffer and redrawn only after {@link #refresh()} or a size change; the background layer
 * is drawn on every frame under it. Subclasses lay the world out in
 * {@link #onMeasureWorld(WorldParameter, int, int)} and get touches in world coordinates.
 */
public class WorldBufferView extends View {
    private final WorldParameter worldParams = new WorldParameter();
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private Bitmap buffer;
    private Canvas bufferCanvas;
    /**
     * Starts true so the first onDraw fills the buffer. measureWorld sets it again and
     * redrawBuffer clears it.
     */
    private boolean bufferDirty = true;

    public WorldBufferView(Context context) {
        this(context, null);
    }

    public WorldBufferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldBufferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                onTouchChanged(true, e.getX() + getScrollX(), e.getY() + getScrollY());
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onWorldClick(e.getX() + getScrollX(), e.getY() + getScrollY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A mostly horizontal drag keeps the parent from taking the touch; e.g. distanceX
                // 12 against distanceY 5 locks it. onTouchEvent lets the parent intercept again on
                // up or cancel.
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                onTouchChanged(false, e2.getX() + getScrollX(), e2.getY() + getScrollY());
                // distanceX is the previous x minus the new one, so dragging the finger left adds
                // to scrollX and the world follows the finger.
                scrollWorld(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a finger moving right must lower scrollX. The
                // fling range is 0..getMaxScrollX with no vertical travel.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public WorldParameter getWorldParams() {
        return worldParams;
    }

    /** Lays the world out again and redraws the buffer. */
    public void refresh() {
        measureWorld();
        invalidate();
    }

    /** Scrolls so that the world's x lies at the view's left edge (kept inside the world). */
    public void scrollWorldTo(int x, int y) {
        // Cancels any fling first; otherwise computeScroll would move the world away from the
        // target on the next frame. Unlike a drag or fling, this does not call onWorldScroll.
        scroller.forceFinished(true);
        scrollTo(clampX(x), 0);
    }

    /** Lays the world out: by default it is as large as the view. */
    public void onMeasureWorld(WorldParameter params, int width, int height) {
        params.setContentSize(width, height);
    }

    /** Drawn on every frame, under the buffered content. */
    public void drawBackgroundLayer(Canvas canvas) {
    }

    /** Drawn into the buffer after {@link #refresh()} or a size change. */
    public void drawContentLayer(Canvas canvas) {
    }

    /** A finger went down at (x, y) (capture true), or the press ended or turned into a scroll. */
    public void onTouchChanged(boolean capture, float x, float y) {
    }

    /** A tap at (x, y) in world coordinates. */
    public void onWorldClick(float x, float y) {
    }

    /** The user scrolled the world: new and old scroll position, largest scroll x, view width. */
    public void onWorldScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int maxScrollX, int viewWidth) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size feeds both viewWidth and the subclass layout, so the world is measured
        // again and the buffer redrawn.
        measureWorld();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has no callback for up or cancel, so the end of the press is reported here.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            onTouchChanged(false, event.getX() + getScrollX(), event.getY() + getScrollY());
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling runs. Each frame moves to the scroller's
        // current x and asks for another frame.
        if (scroller.computeScrollOffset()) {
            scrollWorld(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackgroundLayer(canvas);
        // Content is drawn lazily on the first frame after a change, so several refresh calls
        // before a draw cost one redraw.
        if (bufferDirty) {
            redrawBuffer();
        }
        if (buffer != null) {
            // The canvas is already shifted by the scroll, so drawing at (0, 0) puts world x at
            // view x minus scrollX.
            canvas.drawBitmap(buffer, 0, 0, null);
        }
    }

    private void measureWorld() {
        worldParams.viewWidth = getWidth();
        worldParams.viewHeight = getHeight();
        onMeasureWorld(worldParams, getWidth(), getHeight());
        bufferDirty = true;
        // Clamps the scroll again, e.g. when narrower content leaves scrollX past the new end.
        scrollTo(clampX(getScrollX()), 0);
    }

    private void redrawBuffer() {
        // Cleared first, so content with no area is not retried on every frame.
        bufferDirty = false;
        int width = worldParams.contentWidth, height = worldParams.contentHeight;
        if (width <= 0 || height <= 0) {
            buffer = null;
            return;
        }
        // A bitmap of unchanged size is reused after being erased to transparent; otherwise a new
        // bitmap and its canvas replace it.
        if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
            buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
        } else {
            buffer.eraseColor(0);
        }
        drawContentLayer(bufferCanvas);
    }

    private void scrollWorld(int x) {
        int oldX = getScrollX(), oldY = getScrollY();
        scrollTo(clampX(x), 0);
        // onWorldScroll fires only on an actual move, so dragging at either end stays quiet.
        if (getScrollX() != oldX) {
            onWorldScroll(getScrollX(), getScrollY(), oldX, oldY, getMaxScrollX(), worldParams.viewWidth);
        }
    }

    private int getMaxScrollX() {
        // Never below 0. Content 800 wide in a 1080 view gives 0, and content 3000 wide gives
        // 1920.
        return Math.max(0, worldParams.contentWidth - worldParams.viewWidth);
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, getMaxScrollX()));
    }
}
