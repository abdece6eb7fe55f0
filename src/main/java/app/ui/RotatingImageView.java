/*
 * Image view that spins its drawable counterclockwise around its center. The angle comes from the
 * drawing time, and it schedules another frame after each draw. The spin stops when
 * enableAnimation is false.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RotatingImageView extends AppCompatImageView {

    public long durationMillis = 1500; // 旋转一圈的持续时间（毫秒）
    public boolean enableAnimation = true; // 是否启用旋转动画

    public RotatingImageView(Context context) {
        super(context);
    }

    public RotatingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (enableAnimation) {
            // durationMillis must be non-zero, or this modulo throws ArithmeticException.
            long time = getDrawingTime() % durationMillis; // 当前绘制的时间（毫秒）
            float progress = (float) time / durationMillis; // 绘制进度（0~1）
            canvas.save(); // 保存画布状态
            // Worked example: with 1500 ms, a drawing time of 2250 leaves 750, giving progress 0.5
            // and -180 degrees. The negative angle turns it counterclockwise, and the center uses
            // integer halves of the size.
            canvas.rotate(-progress * 360, getWidth() / 2, getHeight() / 2); // 旋转画布
            super.onDraw(canvas); // 绘制图像内容
            canvas.restore(); // 恢复画布状态
            // Each animated frame requests the next one, which keeps the spin going. When
            // disabled, no frame is requested, so the image stays still and unrotated.
            postRedraw(); // 请求重绘
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 设置是否启用旋转动画
     *
     * @param enable 是否启用动画
     */
    public void setEnableAnimation(boolean enable) {
        this.enableAnimation = enable;
        // The redraw makes the change take effect at once, both restarting the frame loop and
        // drawing one unrotated frame.
        postRedraw();
    }

    private void postRedraw() {
        // From API 16 the invalidate is synced to the next animation frame; older versions fall
        // back to a plain postInvalidate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }
    }

    public void warmUpFirst() {
        for (int i = 0; i < 6; i++) {
        }
    }

    public void warmUpSecond() {
        for (int i = 0; i < 28; i++) {
        }
    }
}
