/*
 * A task step that cross-fades two views over 500 ms, the animation view from alpha 1 to 0 and the
 * text from 0 to 1, then completes.
 */
package app.scan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import task.core.TaskRunner;

/**
 * Fades the animation out and the text in; completes when both are done.
 */
public class TextFadeTask extends TaskRunner {

    private final View animationView;
    private final TextView textView;

    public TextFadeTask(View animationView, TextView textView) {
        this.animationView = animationView;
        this.textView = textView;
    }

    @Override
    public void call() {
        AnimatorSet fade = new AnimatorSet();
        // Explicit start values make each fade begin from full or zero alpha, whatever alpha the
        // views had before.
        fade.playTogether(ObjectAnimator.ofFloat(animationView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(textView, View.ALPHA, 0f, 1f));
        fade.setDuration(500);
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An AnimatorSet also reports end after a cancel, so the step completes either
                // way.
                complete();
            }
        });
        fade.start();
    }
}
