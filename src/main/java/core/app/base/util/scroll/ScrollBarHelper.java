/*
 * Listens to scroll changes in the page's view tree and maps scrollView's scrollY linearly onto
 * 0..1 between start and end. The listener hears only when the clamped value changes.
 */
package core.app.base.util.scroll;

import android.view.View;

/**
 * Turns the scroll of a page into an offset from 0 (at the top of the range) to 1 (past its end) for the bar over it.
 */
public class ScrollBarHelper {
    public interface OnOffsetChangeListener {
        void onOffsetChange(float offset);
    }

    private final View scrollView;
    private final View bar;
    private int start;
    private int end;
    /**
     * -1 lies outside 0..1, so the first update with a listener always reports.
     */
    private float offset = -1;
    private OnOffsetChangeListener listener;

    public ScrollBarHelper(View scrollView, View bar) {
        this.scrollView = scrollView;
        this.bar = bar;
    }

    public void setOffsetRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public void setOnOffsetChangeListener(OnOffsetChangeListener listener) {
        this.listener = listener;
    }

    public void bind(View page) {
        page.getViewTreeObserver().addOnScrollChangedListener(this::update);
    }

    private void update() {
        // E.g. start 100, end 300 and scrollY 200 give 0.5. The divisor is at least 1, so an empty
        // or reversed range yields 0 or 1 without dividing by zero.
        float value = Math.max(0f, Math.min(1f, (scrollView.getScrollY() - start) / (float) Math.max(1, end - start)));
        // Without a listener the offset is not stored, so the first change after one is set still
        // reaches it.
        if (value != offset && listener != null) {
            offset = value;
            listener.onOffsetChange(value);
        }
    }
}
