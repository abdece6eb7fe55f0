/*
 * Base Drawable that owns a PaintHolder for subclasses to draw with and stores an alpha value for
 * it. It also caches the width and height of the last bounds, so draw code can read them without
 * Rect arithmetic.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import base.core.util.PaintHolder;

public abstract class AbstractPaintDrawable extends Drawable {
    public PaintHolder painter;
    private int alpha = 255;
    private int width;
    private int height;

    public AbstractPaintDrawable() {
        painter = new PaintHolder();
        // The callback reads the alpha field each time the holder invokes it, so a later setAlpha
        // value is used rather than the 255 present now.
        painter.applyConfig(painter -> applyAlpha(painter));
    }

    private void applyAlpha(Paint painter) {
        painter.setAlpha(alpha);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void setAlpha(int i) {
        alpha = i;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Bounds (10, 20, 110, 60) give width 100 and height 40. The super call runs first, so
        // getBounds agrees with these cached values.
        width = right - left;
        height = bottom - top;
    }
}
