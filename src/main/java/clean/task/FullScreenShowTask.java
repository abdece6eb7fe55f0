/*
 * Task step that shows an already loaded full-screen ad, completing when show reports success and
 * failing with a PermissionError otherwise, with separate messages for a refused show and an ad
 * not loaded.
 */
package clean.task;

import android.app.Activity;

import ad.manager.AdFacade;
import task.core.TaskRunner;

import framework.feature.access.model.PermissionError;

public class FullScreenShowTask extends TaskRunner {


    private Activity activity;
    private String adId;

    public FullScreenShowTask(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void call() throws Throwable {
        if (AdFacade.isFullScreenLoaded(activity, adId)) {
            if (AdFacade.showFullScreen(activity, adId)) {
                complete();
            } else {
                fail(new PermissionError("AD-显示失败"));
            }
        } else {
            fail(new PermissionError("AD-加载失败"));
        }
    }
}
