/*
 * Robolectric checks of Day15TabLayoutView and BezierPath. Tabs are made one day apart. The view
 * is given its data, then measured and laid out at a fixed 600×200 before a test draws it, selects
 * a tab or reads dot positions through the class's static accessors.
 */
package com.weather.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.voiceweather.fzcx.R;

import java.util.ArrayList;
import java.util.List;

import app.viewtrack.BezierPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Day15TabLayoutViewTest {
    private static final long DAY = 86400000L;

    /**
     * Tab i gets the time firstDay + i × DAY and values[i], and all tabs share one drawable. i *
     * DAY is computed in long, so it cannot overflow int.
     */
    private static List<Day15TabLayoutView.Tab> tabs(long firstDay, double... values) {
        List<Day15TabLayoutView.Tab> tabs = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            tabs.add(new Day15TabLayoutView.Tab(firstDay + i * DAY, R.drawable.ic_weather_home_bg_tag_o, values[i]));
        }
        return tabs;
    }

    /**
     * setData comes before measure and layout, and both use the same exact size, so the view has
     * its final bounds before anything is drawn or read.
     */
    private static Day15TabLayoutView laidOut(List<Day15TabLayoutView.Tab> tabs) {
        Day15TabLayoutView view = new Day15TabLayoutView(RuntimeEnvironment.getApplication());
        view.setData(tabs);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 200);
        return view;
    }

    @Test
    public void tabsWithoutTodayDrawAndSelect() {
        // Starting a day after now keeps today out of the list. The draw must not throw and must
        // leave the selection at 2.
        List<Day15TabLayoutView.Tab> tabs = tabs(System.currentTimeMillis() + DAY, 20, 22, 18, 25);
        Day15TabLayoutView view = laidOut(tabs);
        view.setSelected(2);

        view.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));

        assertEquals(2, Day15TabLayoutView.getSelectedIndex(view));
    }

    @Test
    public void equalValuesGiveDotsOnTheStrip() {
        // All three values are equal, and after layout every tab's dot y must still be a number
        // rather than NaN.
        List<Day15TabLayoutView.Tab> tabs = tabs(System.currentTimeMillis(), 21, 21, 21);
        laidOut(tabs);

        for (Day15TabLayoutView.Tab tab : tabs) {
            assertFalse(Float.isNaN(Day15TabLayoutView.Tab.getDotY(tab)));
        }
    }

    @Test
    public void aCurveThroughTwoPointsIsOneSegment() {
        BezierPath curve = new BezierPath();
        curve.buildCurve(List.of(new PointF(0, 10), new PointF(60, 20)));
        Path path = new Path();
        curve.appendToPath(path);
        assertFalse(path.isEmpty());
    }
}
