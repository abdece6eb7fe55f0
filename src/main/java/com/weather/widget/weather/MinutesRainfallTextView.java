/*
 * A MarqueeTextView whose background is drawn from one tag bitmap, either tinted with a colour or
 * scaled to a size, and which hides itself while its text is empty.
 */
package com.weather.widget.weather;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import core.ui.view.drawable.ScaledBitmapDrawable;
import core.ui.view.drawable.TintedBitmapDrawable;

import com.weather.widget.MarqueeTextView;

import lib.base.utils.StringUtils;

import com.voiceweather.fzcx.R;

public class MinutesRainfallTextView extends MarqueeTextView {
    /**
     * Decoded once per view in initView and used by both kinds of background.
     */
    private Bitmap tagBitmap;

    public MinutesRainfallTextView(@NonNull Context context) {
        super(context);
        this.initView();
    }

    public MinutesRainfallTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public MinutesRainfallTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        this.tagBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_weather_home_bg_tag_o);
        // Goes through the overridden setBackgroundColor, so the tag bitmap is tinted with this
        // colour instead of a plain colour fill.
        this.setBackgroundColor(-6771497);
    }

    /**
     * Replaces any tinted background with the tag bitmap scaled to the given size.
     */
    public void setBarBackground(final int width, final int height) {
        this.setBackground(new ScaledBitmapDrawable(this.tagBitmap, width, height));
    }

    @Override
    public void setBackgroundColor(final int color) {
        this.setBackground(new TintedBitmapDrawable(this.tagBitmap, color));
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        // TextView.setText(CharSequence) also reaches this overload, so visibility follows each
        // such text change.
        super.setText(text, type);
        // Hidden while there is no text to show
        if (StringUtils.isEmpty(text)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

    }
}
