/*
 * click() installs a listener with its own timing state; elapsedRealtime keeps the interval
 * unaffected by wall-clock changes.
 */
package platform.shared.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that drop a repeated tap on the same view within {@link #INTERVAL} ms.
 */
public final class ClickUtils {

    private static final long INTERVAL = 500;

    private final View view;

    private ClickUtils(View view) {
        this.view = view;
    }

    public static ClickUtils with(View view) {
        return new ClickUtils(view);
    }

    public void click(View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;
            private boolean clicked;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Taps at 0, 300 and 600 ms: the first passes, 300 is dropped, and 600 passes
                // since 600 - 0 ≥ 500; dropped taps do not move last.
                if (clicked && now - last < INTERVAL) {
                    return;
                }
                clicked = true;
                last = now;
                listener.onClick(v);
            }
        });
    }
}
