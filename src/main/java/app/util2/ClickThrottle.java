/*
 * Debounces clicks in two independent ways. allowClick checks one shared static timestamp whenever
 * it is called. throttle returns a ClickBinder, which installs its own OnClickListener and drops
 * clicks that arrive within its interval. The binder is read on every click, so a setInterval call
 * made after click still takes effect.
 */
package app.util2;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Throttles onClick ( debounce )
 */
public class ClickThrottle {

  private static final int DEBOUNCE_MS = 1000;
  private static long lastClickTime = 0;

  public static boolean allowClick() {
    long now = System.currentTimeMillis();
    // Each call resets the window, even a refused one: calls at 0, 500 and 1200 ms give true,
    // false, false, because 1200 − 500 < 1000.
    boolean allowed = (now - lastClickTime) >= DEBOUNCE_MS;
    lastClickTime = now;
    return allowed;
  }

  public static void guardClick(View view) {
    ClickThrottle.throttle(view).click(new ClickBinder.ClickListener() { @Override public void onThrottledClick(View view) {  } });
  }

  public static ClickBinder throttle(View view) {
    return new ClickBinder(view);
  }

  public static final class ClickBinder {
    private final int defaultInterval = DEBOUNCE_MS;
    private int interval = defaultInterval;
    private WeakReference<View> viewRef;
    private Long lastTime;
    private ClickListener listener;

    public ClickBinder(View view) {
      viewRef = new WeakReference<>(view);
    }

    private void dispatchClick(View view) {
      if (viewRef.get() == null) return;
      // A dropped click does not move lastTime: with 1000 ms, clicks at 0, 600 and 1100 dispatch,
      // drop, dispatch.
      if (lastTime != null && Math.abs(System.currentTimeMillis() - lastTime) < interval) return;
      lastTime = System.currentTimeMillis();
      if (listener != null) listener.onThrottledClick(viewRef.get());
    }

    public ClickBinder setInterval(int millis) {
      if (millis > 0) {
        this.interval = millis;
      }

      return this;
    }

    public void click(ClickListener listener) {
      this.listener = listener;
      if (viewRef.get() == null) return;

      viewRef.get().setOnClickListener(v -> dispatchClick(v));
    }

    public static interface ClickListener {
      void onThrottledClick(View view);
    }
  }
}
