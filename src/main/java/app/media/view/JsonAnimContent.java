/*
 * Lottie animation content that sets up and plays itself in a given view.
 */
package app.media.view;

import com.airbnb.lottie.LottieAnimationView;

public abstract class JsonAnimContent extends MediaContent {
    public abstract void display(LottieAnimationView v);
}
