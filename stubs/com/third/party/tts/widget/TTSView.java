// Stands in for the voice library's speak button (com.third.party.tts.widget.TTSView): a small round view that shows the play state it is told.
package com.third.party.tts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TTSView extends View {
    private static final int STOPPED = 0;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STOPPED;

    public TTSView(Context context) {
        this(context, null);
    }

    public TTSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    // paused
    public void a() {
        setState(PAUSED);
    }

    // playing
    public void b() {
        setState(PLAYING);
    }

    // stopped
    public void c() {
        setState(STOPPED);
    }

    private void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(state == PLAYING ? 0xFF2F80ED : state == PAUSED ? 0x992F80ED : 0x66000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFFFFFFFF);
        if (state == PLAYING) {
            // two bars: tap to pause
            canvas.drawRect(cx - r * 0.35f, cy - r * 0.4f, cx - r * 0.1f, cy + r * 0.4f, paint);
            canvas.drawRect(cx + r * 0.1f, cy - r * 0.4f, cx + r * 0.35f, cy + r * 0.4f, paint);
        } else {
            // a dot: tap to speak
            canvas.drawCircle(cx, cy, r * 0.3f, paint);
        }
    }
}
