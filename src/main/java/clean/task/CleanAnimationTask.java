/*
 * Task step that plays a cleaning animation: a looping Lottie view runs while a ValueAnimator
 * counts a random size down to zero over four seconds in a text view. The starting size is between
 * 6 and 8 GB. When the countdown ends, the animation is swapped for an icon, a result message is
 * shown, and complete() is called one second later. The constructor only prepares views and
 * animators; call() starts them.
 */
package clean.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import lib.base.util.MainThreadPoster;
import task.core.TaskRunner;

import java.text.MessageFormat;

public class CleanAnimationTask extends TaskRunner {

    private LottieAnimationView animationView;
    private TextView sizeText;
    private TextView statusText;
    private ImageView iconView;
    /**
     * Chosen once per task from [6, 8), since Math.random is below 1; the field initializer runs
     * before the constructor body, so the animator below can start from it.
     */
    private float sizeGb = randomInRange(6f, 8f);
    private ValueAnimator animator;

    public CleanAnimationTask(LottieAnimationView animatorView, TextView textView, TextView statusText, ImageView iconView) {
        this.animationView = animatorView;
        this.sizeText = textView;
        this.statusText = statusText;
        this.iconView = iconView;
        sizeText.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        animatorView.setImageAssetsFolder("clean_runing/images");
        animatorView.setAnimation("clean_runing/data.json");
        animatorView.setRepeatCount(ValueAnimator.INFINITE);
        iconView.setVisibility(View.INVISIBLE);

        animator = ValueAnimator.ofFloat(sizeGb, 0f);
        animator.setDuration(4000);

        animator.setInterpolator(new DecelerateInterpolator(2));
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            String text = MessageFormat.format("{0,number,0.0} GB", value);
            SpannableString spannableString = new SpannableString(text);
            // Shrinks the last three characters to 16dp; for 6.5 the text is 6.5 GB, and the span
            // covers the trailing space plus GB whatever the number's width.
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), text.length() - 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sizeText.setText(spannableString);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                statusText.setText(MessageFormat.format("已为您清理{0,number,0.0}GB垃圾文件", sizeGb));
                showResult();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                statusText.setText("发现大量垃圾，正在为您清理");
                sizeText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showResult() {
        // Skips the view swap and delayed completion when cancelled, though the end listener has
        // already written the result text.
        if (isCancelled()) {
            return;
        }
        animationView.setVisibility(View.INVISIBLE);
        iconView.setVisibility(View.VISIBLE);
        sizeText.setVisibility(View.INVISIBLE);
        statusText.setText(MessageFormat.format("已为您清理{0,number,0.0}GB垃圾文件", sizeGb));
        MainThreadPoster.postDelayed(() -> onDelayFinished(), 1000);
    }

    public static final float randomInRange(float min, float max) {
        // Scales a [0, 1) draw into [min, max); for min 6, max 8 and a draw of 0.25 it returns
        // 6.5.
        return (float) (Math.random() * (max - min) + min);
    }

    private void onDelayFinished() {
        complete();
    }


    @Override
    public void call() throws Throwable {
        sizeText.setVisibility(View.VISIBLE);
        animationView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.INVISIBLE);
        animationView.playAnimation();
        animator.start();
    }
}
