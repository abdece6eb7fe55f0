/*
 * Shows image content in an inflated layout of two stacked ImageViews. Bound content is drawn into
 * the animation view, and completion is reported one UI loop later so the manager can swap to this
 * view.
 */
package app.media.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.voiceweather.fzcx.R;
import app.ui.Skycon;

public class ImageCrossfadeView extends BaseMediaView<ImageContent> {
    private ImageView imageView, animImageView;
    private Skycon staticContent;
    private ValueAnimator animator;

    public ImageCrossfadeView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bindContent(ImageContent dc) {
        dc.display(animImageView);
        // assume content is loaded immediately, give UI time to update
        imageView.post(() -> onDisplayed());
    }

    private void onDisplayed() {
        notifyComplete();
    }

    /**
     * Fades animImageView from alpha 0 to 1 over 618 ms, on a decelerating curve, while imageView
     * is shown beneath it. At the end imageView takes the new resource and is hidden, and
     * animImageView stays at full alpha.
     */
    private void crossfade(final int resId) {
        if (animator != null) {
            // Cancelling a ValueAnimator also runs its onAnimationEnd, so the interrupted fade
            // still finishes its final image and visibility step first.
            animator.cancel();
            animator = null;
        }
        // get refs
        final ImageView animView = animImageView;
        final ImageView baseView = imageView;
        // create fade anim
        animator = ValueAnimator.ofFloat(0, 1);
        // Alpha follows the animated value from 0 to 1.
        animator.addUpdateListener(update -> animView.setAlpha((float) update.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animView.setImageResource(resId);
                baseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                baseView.setVisibility(View.GONE);
                baseView.setImageResource(resId);
                animView.setAlpha(1f);
                // allow again
                animator = null;
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(618);
        animator.start();
    }


    //========================================================================================
    // UI Handlers
    //========================================================================================
    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.media_image_view, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The layout must contain both ids, or these fields stay null.
        imageView = findView(R.id.view_ImageView);
        animImageView = findView(R.id.view_ImageViewAnim);
    }
}
