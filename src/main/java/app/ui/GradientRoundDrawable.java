/*
 * Drawable that fills its bounds with a rounded bar whose colour runs from startColor at the left
 * edge to endColor at the right. CLAMP holds the end colours beyond the bar.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.drawable.AbstractPaintDrawable;

/** A pill with a left-to-right gradient between two colours. */
public class GradientRoundDrawable extends AbstractPaintDrawable {
    private final int startColor;
    private final int endColor;

    public GradientRoundDrawable(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A corner radius of half the height makes both ends full semicircles, e.g. 40 px tall
        // gives radius 20.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getHeight() / 2f, getHeight() / 2f, painter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The gradient spans the current width, so it is rebuilt whenever the bounds change, and
        // draw relies on setBounds having run first.
        painter.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
