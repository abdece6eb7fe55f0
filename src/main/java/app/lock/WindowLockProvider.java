/*
 * Declares a single accessor that hands out a WindowLock.
 */
package app.lock;

import widget.lock.WindowLock;

public interface WindowLockProvider {
    WindowLock getWindowLock();
}
