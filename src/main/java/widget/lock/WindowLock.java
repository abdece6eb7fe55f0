/*
 * Keeps one holder at a time: acquire runs the callback at once when nothing holds, otherwise
 * queues it, and release hands the hold to the oldest queued callback.
 */
package widget.lock;

import java.util.ArrayDeque;
import java.util.Deque;

/** Lets one window (dialog) at a time hold the screen; the others wait their turn. */
public class WindowLock {
    public interface Callback {
        void onAcquired(WindowLock lock);
    }

    private final Deque<Callback> waiting = new ArrayDeque<>();
    private boolean held;

    public void acquire(Callback callback) {
        if (held) {
            waiting.add(callback);
        } else {
            held = true;
            callback.onAcquired(this);
        }
    }

    public void release() {
        Callback next = waiting.poll();
        // held stays true while passing to a waiter, so an acquire made inside that waiter's
        // callback queues instead of taking the hold twice.
        held = next != null;
        if (next != null) {
            next.onAcquired(this);
        }
    }
}
