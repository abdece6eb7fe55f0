/*
 * Draws its bitmap stretched to the bounds through a SRC_IN colour filter, so every visible pixel
 * takes the tint colour while keeping the bitmap's alpha. It reports no intrinsic size of its own.
 */
package core.ui.view.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap stretched over its bounds, in one colour: the bitmap's shape filled with the tint.
 */
public class TintedBitmapDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Bitmap bitmap;

    public TintedBitmapDrawable(Bitmap bitmap, int color) {
        this.bitmap = bitmap;
        // SRC_IN keeps the pixel's alpha and swaps in the tint colour, so a half-transparent pixel
        // becomes the tint at half opacity.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The paint holds one colour filter, so setting a new one replaces the tint.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
