/*
 * Checks that BezierPaths.addArcThroughPoints draws the arc passing through its middle point, by
 * measuring the bounds of the path it returns.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BezierPathsTest {

    @Test
    public void theArcGoesThroughTheMiddlePoint() {
        // on the circle of radius 10 round (0, 0): the middle point lies at the top, counter-clockwise from start to end
        RectF bounds = new RectF();
        // computeBounds with exact set to true measures the curve itself rather than its control
        // points, which lie outside the circle.
        BezierPaths.INSTANCE.addArcThroughPoints(new PointF(6, 8), new PointF(0, -10), new PointF(-6, 8), new Path())
                .computeBounds(bounds, true);
        // A top of -10 proves the arc went through (0, -10); the other arc from (6, 8) to (-6, 8)
        // runs through (0, 10) and its top would be 8.
        assertEquals(-10f, bounds.top, 0.1f);
    }
}
