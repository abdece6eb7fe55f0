/*
 * Implementers must write all four no-argument event methods, since none of them has a default
 * body.
 */
package animation.core;

/**
 * Hears an animation start, end, cancel and repeat.
 */
public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();

    void onAnimationCancel();

    void onAnimationRepeat();
}
