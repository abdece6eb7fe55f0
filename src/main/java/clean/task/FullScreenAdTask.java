/*
 * Task step that starts a full-screen ad load and finishes as soon as the ad is ready or errors,
 * so the step never waits past a failed load. Dismissal arrives later, after completion, and is
 * passed to the optional DismissCallback.
 */
package clean.task;

import android.app.Activity;

import ad.manager.AdFacade;
import ad.sdk.AdCallbacks;
import task.core.TaskRunner;

public class FullScreenAdTask extends TaskRunner {

    private Activity activity;
    private String adId;
    private DismissCallback dismissCallback;

    public FullScreenAdTask(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public FullScreenAdTask setDismissCallback(DismissCallback listener) {
        this.dismissCallback = listener;
        return this;
    }

    @Override
    public void call() throws Throwable {
        AdFacade.loadFullScreen(activity, adId, new AdCallbacks.FullScreenCallback() {
            @Override
            public void onReady() {
                complete();
            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismiss() {
                // Null unless setDismissCallback was called; the check keeps a dismiss without a
                // registered callback from throwing.
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onError(int code, String msg) {
                // Errors complete rather than fail the task, so following steps still run;
                // FullScreenShowTask re-checks the loaded state before showing.
                complete();
            }
        });
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
