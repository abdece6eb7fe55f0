/*
 * Fills its bounds with a horizontal gradient. It runs from transparent white, to opaque white
 * between 25% and 75% of the width, and back to transparent.
 */
package app.ui.gradient;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import app.drawable.AbstractPaintDrawable;

public class GradientBar extends AbstractPaintDrawable {
    public int[] colors;
    public float[] positions;

    public GradientBar() {
        colors = new int[]{0x00ffffff, 0xffffffff, 0xffffffff, 0x00ffffff};
        positions = new float[]{0.0f, 0.25f, 0.75f, 1.0f};
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), painter);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The shader is rebuilt only here, so edits to colors or positions show after the next
        // bounds change.
        painter.setShader(new LinearGradient(0.0f, 0.0f, getWidth(), 0.0f, colors, positions, Shader.TileMode.MIRROR));
    }
}
