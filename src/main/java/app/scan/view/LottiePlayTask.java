/*
 * A task step that plays a Lottie animation view and calls complete when the animation ends, so
 * the next step in the chain waits for it.
 */
package app.scan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

import task.core.TaskRunner;

/**
 * Plays the animation once; completes when it ends.
 */
public class LottiePlayTask extends TaskRunner {

    private final LottieAnimationView animationView;

    public LottiePlayTask(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void call() {
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing itself first keeps a later play of the same view from completing this
                // step again.
                animationView.removeAnimatorListener(this);
                complete();
            }
        });
        animationView.playAnimation();
    }
}
