/*
 * Plays Lottie content in two stacked animation views and alternates between them on each bind, so
 * a new animation loads in one view while the previous one keeps showing. Each view has a
 * composition-loaded listener that makes it visible, hides the other view and calls
 * notifyComplete. The manager therefore swaps to this view only once the animation is ready.
 */
package app.media.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import com.voiceweather.fzcx.R;

public class LottieMediaView extends BaseMediaView<JsonAnimContent> {
    private LottieAnimationView firstView, secondView;
    /**
     * Trace: the first bind uses firstView and sets this to false, the second uses secondView, and
     * the third uses firstView again.
     */
    private boolean showFirst = true; // to toggle at the end of content bind

    public LottieMediaView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void bindContent(JsonAnimContent content) {
        // set content on appropriate view
        if (showFirst) {
            playContent(content, firstView);
        } else {
            playContent(content, secondView);
        }
        // toggle for next time
        showFirst = !showFirst;
    }

    private void playContent(JsonAnimContent content, LottieAnimationView lottieAnimationView) {
        // The target view's running animation is stopped before new content is loaded into it.
        if (lottieAnimationView.isAnimating()) lottieAnimationView.cancelAnimation();
        // display the new content
        content.display(lottieAnimationView);
    }


    //========================================================================================
    // LOTTIE CALLBACKS
    //========================================================================================
    private void onSecondLoaded(LottieComposition o) {
        secondView.setVisibility(View.VISIBLE);
        firstView.setVisibility(View.GONE);
        notifyComplete();
    }
    private void onFirstLoaded(LottieComposition o) {
        firstView.setVisibility(View.VISIBLE);
        secondView.setVisibility(View.GONE);
        notifyComplete();
    }

    //========================================================================================
    // UI Handlers
    //========================================================================================
    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.media_lottie_view, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // setup animation view next
        secondView = findView(R.id.view_LottieAnimationView2);
        // -1 is Lottie's infinite repeat count, so the animation loops until it is cancelled.
        secondView.setRepeatCount(-1);
        secondView.addLottieOnCompositionLoadedListener(o -> onSecondLoaded(o));
        // setup animation view first
        firstView = findView(R.id.view_LottieAnimationView);
        firstView.setRepeatCount(-1);
        firstView.addLottieOnCompositionLoadedListener(o -> onFirstLoaded(o));
    }

}
