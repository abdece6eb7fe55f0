/*
 * Built through with(...), setDuration() and bindLifecycle(), then build(). start() hides the
 * close view, shows the count, and tick() reposts itself on the main thread once a second. Each
 * tick shows the remaining number and decrements it; at zero the two views swap. A destroy event
 * from the bound lifecycle drops every pending tick.
 */
package app.core.tools;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Counts seconds down in a text view while the close button waits hidden; at zero the count
 * hides and the close button shows. Stops when the bound lifecycle is destroyed.
 */
public class CountdownBinder {

    /**
     * Bound to the main looper, so every tick after the first runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView countView;
    private final View closeView;
    private final int duration;
    private final Lifecycle lifecycle;
    private int remaining;

    private CountdownBinder(Builder builder) {
        this.countView = builder.countView;
        this.closeView = builder.closeView;
        this.duration = builder.duration;
        this.lifecycle = builder.lifecycle;
    }

    public static Builder with(TextView countView, View closeView) {
        return new Builder(countView, closeView);
    }

    public void start() {
        if (lifecycle != null) {
            // Each start() adds another observer; each one only clears this handler's queue on
            // destroy.
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }
        // The duration defaults to 0, so without setDuration() the first tick swaps the views at
        // once.
        remaining = duration;
        closeView.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        tick();
    }

    private void tick() {
        if (remaining <= 0) {
            countView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
            return;
        }
        // With duration 3 the text reads 3, 2, 1 a second apart, and the views swap one second
        // after 1 is shown.
        countView.setText(String.valueOf(remaining));
        remaining--;
        handler.postDelayed(this::tick, 1000);
    }

    public static class Builder {
        private final TextView countView;
        private final View closeView;
        private int duration;
        private Lifecycle lifecycle;

        private Builder(TextView countView, View closeView) {
            this.countView = countView;
            this.closeView = closeView;
        }

        /** Seconds to count. */
        public Builder setDuration(int seconds) {
            this.duration = seconds;
            return this;
        }

        public Builder bindLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public CountdownBinder build() {
            return new CountdownBinder(this);
        }
    }
}
