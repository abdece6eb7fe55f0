/*
 * Stateless drawing helpers shared through INSTANCE. They only touch the canvas, paint and path
 * they are given.
 */
package com.weather.widget.weather;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

/**
 * Drawing helpers of the day views: text and icons centred on a point, and a smooth curve through
 * points.
 */
public class CanvasUtils {
    public static final CanvasUtils INSTANCE = new CanvasUtils();

    /** Draws the text with its centre at (centerX, centerY). */
    public void drawCenterText(Canvas canvas, String text, float centerX, float centerY, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so half their sum is the offset from the text's
        // centre to its baseline. For example, ascent -30 and descent 8 put the baseline 11 below
        // centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        // Half the measured width is taken off x, which centres the text only under the paint's
        // default left alignment.
        canvas.drawText(text, centerX - paint.measureText(text) / 2, baseline, paint);
    }

    /** Draws the icon with its centre at (centerX, centerY); a missing icon draws nothing. */
    public void drawCenterIcon(Canvas canvas, Bitmap icon, float centerX, float centerY, Paint paint) {
        if (icon != null) {
            // Offsets by half the bitmap's pixel size, so the icon is drawn at its own size
            // without scaling.
            canvas.drawBitmap(icon, centerX - icon.getWidth() / 2f, centerY - icon.getHeight() / 2f, paint);
        }
    }

    /**
     * Adds to the path a curve through the points, in their order: cubic segments whose control
     * points lie halfway between neighbours at each one's height, so the curve is flat at every point.
     */
    public void buildCurvePath(Path path, List<PointF> points) {
        if (points.isEmpty()) {
            return;
        }
        PointF previous = points.get(0);
        // A single point gives a moveTo and no curve; an empty list leaves the path untouched.
        path.moveTo(previous.x, previous.y);
        for (int i = 1; i < points.size(); i++) {
            PointF point = points.get(i);
            float middleX = (previous.x + point.x) / 2;
            // E.g. from (0, 10) to (40, 30) the control points are (20, 10) and (20, 30), so the
            // segment leaves and reaches each point horizontally.
            path.cubicTo(middleX, previous.y, middleX, point.y, point.x, point.y);
            previous = point;
        }
    }
}
