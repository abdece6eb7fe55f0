/*
 * ViewPager subclass that adds nothing beyond the two standard constructors, so it can be declared
 * in layout XML.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the 15-day page: one page per day. */
public class WeatherPager extends ViewPager {

    public WeatherPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this AttributeSet constructor.
     */
    public WeatherPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page change listener that overrides only what it needs. */
    public static class PageListener implements ViewPager.OnPageChangeListener {
        /**
         * Every body is empty, so an anonymous subclass can override just one callback, such as
         * onPageSelected.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
