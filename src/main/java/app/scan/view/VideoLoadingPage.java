/*
 * Runs a loading screen with an animation and a text line while an ad loads, then either hands
 * over to the ad or finishes. call() inflates the layout, starts the ad load and plays an
 * animation task and then a text task, with a StepObserver watching the chain. refresh() checks
 * whether the ad has loaded. If it has not, the page completes; if it has, a dismiss callback is
 * set and, on the main thread, the page either reports itself visible or fails with a
 * PermissionError.
 */
package app.scan.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.voiceweather.fzcx.R;

import ads.ui.AdHelper;
import app.strings.StringLookup;
import framework.feature.access.model.PermissionError;
import app.ui.AdCardBase;
import task.core.TaskRunner;

public class VideoLoadingPage extends BaseScanView {
    private AdLoadTask loader;
    /**
     * Read only in call(), so withText() must come before call() to change the shown text.
     */
    private String text = "";

    public VideoLoadingPage(AdCardBase root, ViewGroup container, String source) {
        super(root, container, source);
        // One loader is built per page, and every refresh() checks this same instance.
        loader = new AdLoadTask(getActivity(), getPageTag())
                .setAdId(StringLookup.get(""));
    }

    private void reload() {
        loadWhenReady();
    }

    /**
     * Hiding the page comes before complete(), so the page's own end follows the ad closing.
     */
    private void onAdDismissed() {
        notifyVisibility(false);
        complete();
    }

    private void checkCanShowAd() {
        if (AdHelper.canShowSplash(getActivity(), getPageTag())) {
            notifyVisibility(true);
            return;
        }
        // Reached when AdHelper refuses the splash ad; the page then ends in failure instead of
        // becoming visible.
        fail(new PermissionError(StringLookup.get("")));
    }

    private void loadWhenReady() {
        if (loader.isLoaded()) {
            // The callback is set before the check is posted, so a shown ad that is dismissed
            // always leads back to onAdDismissed().
            loader.setDismissCallback(this::onAdDismissed);
            postToMainThread(this::checkCanShowAd);
        } else {
            // The page ends without an ad when loading has not finished by the time refresh()
            // runs.
            complete();
        }
    }

    @Override
    public void call() throws Throwable {
        inflateLayout(R.layout.vfl_babib);

        LottieAnimationView ani = (LottieAnimationView) findView(R.id.view_video_anmiaton);

        findView(R.id.layout_video_anmiaton)
                .setVisibility(View.VISIBLE);

        TextView info = (TextView) findView(R.id.view_Info);
        info.setText(text);
        // The load starts here, before the animation chain, because refresh() only checks
        // isLoaded() and never starts a load itself.
        loader.load();

        LottiePlayTask lottieTask = new LottiePlayTask(ani);
        TextFadeTask textTask = new TextFadeTask(ani, info);

        TaskRunner.of(lottieTask)
                .then(textTask)
                .addListener(new StepObserver(this))
                .start();
    }

    public VideoLoadingPage withText(String text) {
        this.text = text;
        return this;
    }

    public void refresh() {
        reload();
    }
}
