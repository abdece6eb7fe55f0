/*
 * Restates the four AnimationCallback event methods without adding any new members.
 */
package ad.listener;

import animation.core.AnimationCallback;

public interface AnimationListener extends AnimationCallback {

    @Override
    void onAnimationRepeat();

    @Override
    void onAnimationCancel();

    @Override
    void onAnimationStart();

    @Override
    void onAnimationEnd();

}
