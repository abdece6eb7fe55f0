/*
 * Fills a single-color rounded rectangle from (0, 0) to its cached width and height, with a corner
 * radius of half the height, giving semicircular ends when it is wider than tall.
 */
package app.drawable;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class RoundRectDrawable extends AbstractPaintDrawable {

    private float radius;

    public RoundRectDrawable(int color) {
        painter.setColor(color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRoundRect(0,0,getWidth(),getHeight(),radius,radius,painter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Integer division happens before the float conversion, so a height of 41 gives radius 20,
        // not 20.5.
        radius = getHeight() / 2;
    }

}
