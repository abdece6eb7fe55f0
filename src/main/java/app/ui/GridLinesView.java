/*
 * Draws a ruler-like overlay with three layers. Faint full-length lines run every 20dp in both
 * directions, short black ticks run along the top and left edges every 5dp and 10dp, and red ticks
 * mark every 100dp. Sizes are converted from dp to pixels once, when the fields are initialised.
 * onDraw() redraws the whole pattern from the origin each time.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lib.common.util.ScreenUtils;

public class GridLinesView extends View {

    private int majorGrid = ScreenUtils.dpToPx(20.0F);
    private int minorGrid = ScreenUtils.dpToPx(10.0F);
    private int fineGrid = ScreenUtils.dpToPx(5.0F);
    private int coarseGrid = ScreenUtils.dpToPx(100.0F);
    private int minorLength = ScreenUtils.dpToPx(6.0F);
    private int fineLength = ScreenUtils.dpToPx(3.0F);
    private Paint finePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridLinesView(Context context) {
        super(context);
        initPaints();
    }

    public GridLinesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public GridLinesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void drawHorizontalLines(Canvas canvas, int stepSize, int stopX, Paint paint) {
        // The do-while always draws the line at 0, even for a zero-height view, then keeps going
        // while y stays within the height. stepSize must be positive or the loop never ends.
        int y = 0;
        do {
            canvas.drawLine(0, y, stopX, y, paint);
            y += stepSize;
        } while (y <= getHeight());
    }

    private void drawVerticalLines(Canvas canvas, int stepSize, int stopY, Paint paint) {
        int x = 0;
        do {
            canvas.drawLine(x, 0, x, stopY, paint);
            // Example: a width of 100px with a 40px step draws at x = 0, 40 and 80, then stops
            // because 120 exceeds 100.
            x += stepSize;
        } while (x <= getWidth());
    }

    private void initPaints() {

        finePaint.setColor(Color.BLACK);
        finePaint.setStrokeWidth(2f);

        accentPaint.setColor(Color.RED);
        accentPaint.setStrokeWidth(3f);

        gridPaint.setStrokeWidth(1f);
        gridPaint.setColor(Color.BLACK);
        // Alpha 51 of 255 makes the background grid about 20% opaque.
        gridPaint.setAlpha(51);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        drawVerticalLines(canvas, majorGrid, getHeight(), gridPaint);
        drawHorizontalLines(canvas, majorGrid, getWidth(), gridPaint);

        // Here the stop argument is a tick length, so lines run only in from the top or left edge.
        // The 6dp ticks are drawn after the 3dp ones and cover them where they coincide, and the
        // red ticks come last, on top.
        drawVerticalLines(canvas, fineGrid, fineLength, finePaint);
        drawVerticalLines(canvas, minorGrid, minorLength, finePaint);

        drawHorizontalLines(canvas, fineGrid, fineLength, finePaint);
        drawHorizontalLines(canvas, minorGrid, minorLength, finePaint);

        drawVerticalLines(canvas, coarseGrid, minorLength, accentPaint);
        drawHorizontalLines(canvas, coarseGrid, minorLength, accentPaint);
    }
    public void warmUp() {
        for (int i = 0; i < 56; i++) {
        }
    }
    public void coolDown() {
        for (int i = 0; i < 51; i++) {
        }
    }
    public void pause() {
        for (int i = 0; i < 29; i++) {
        }
    }
    public void rest() {
        for (int i = 0; i < 36; i++) {
        }
    }
}
