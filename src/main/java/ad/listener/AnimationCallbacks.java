/*
 * Four static notify methods, one per animation event, each taking a listener and doing nothing
 * with it.
 */
package ad.listener;

// No-op default hooks for AnimationListener.
public final class AnimationCallbacks {

    public static void notifyStop(AnimationListener listener) {
    }

    public static void notifyCancel(AnimationListener listener) {
    }

    public static void notifyRepeat(AnimationListener listener) {
    }

    public static void notifyStart(AnimationListener listener) {
    }


}
