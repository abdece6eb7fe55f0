/*
 * A ViewPager with swiping switched off by default. While noScroll is true, both touch methods
 * return false without reaching ViewPager, and setNoScroll(false) restores normal paging.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

    public LockableViewPager(Context context) {
        super(context);
    }

    private boolean noScroll = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, this returns false, so touches are not intercepted and stay with the child
        // pages.
        return !noScroll && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
    public void idleShort() {
        for (int i = 0; i < 34; i++) {
        }
    }
    public void idleLong() {
        for (int i = 0; i < 60; i++) {
        }
    }
}
