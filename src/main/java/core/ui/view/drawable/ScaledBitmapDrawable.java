/*
 * Draws its bitmap into a width by height rectangle anchored at the top-left of the bounds,
 * whatever the bounds' size. It reports that size as intrinsic so layouts can measure it, and
 * alpha and colour filter go to its bitmap-filtering Paint.
 */
package core.ui.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to a fixed width and height, from the top left of its bounds.
 */
public class ScaledBitmapDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Bitmap bitmap;
    private final int width;
    private final int height;

    public ScaledBitmapDrawable(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The null source rect takes the whole bitmap. For example, bounds starting at (10, 20)
        // with width and height 30 draw into (10, 20)-(40, 50), however large the bounds are.
        canvas.drawBitmap(bitmap, null, new Rect(bounds.left, bounds.top, bounds.left + width, bounds.top + height), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the bitmap may hold transparency and alpha can be
        // set.
        return PixelFormat.TRANSLUCENT;
    }
}
