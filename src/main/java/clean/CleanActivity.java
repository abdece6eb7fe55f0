/*
 * Runs the clean page as one task chain. The animation task comes first, then the full-screen ad
 * task, whose dismiss callback finishes the page, then the show task, whose subscriber finishes
 * the page on error. onDestroy disposes of the animation and destroys the full-screen ad under the
 * same AD_ID.
 */
package clean;

import android.app.Activity;
import android.os.Bundle;

import com.voiceweather.fzcx.R;

import ad.manager.AdFacade;
import clean.task.CleanAnimationTask;
import clean.task.FullScreenAdTask;
import clean.task.FullScreenShowTask;
import clean.task.TaskSubscriber;
import task.core.TaskRunner;

/**
 * The clean page: the cleaning animation, then a full-screen ad; it closes when the ad is
 * dismissed or cannot be shown.
 */
public class CleanActivity extends Activity {

    static final String AD_ID = "clean_full_screen";

    private CleanAnimationTask animationTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);

        // The animation task is kept in a field so that onDestroy can dispose of it.
        animationTask = new CleanAnimationTask(findViewById(R.id.view_CleanAnimation),
                findViewById(R.id.tv_CleanSize), findViewById(R.id.tv_CleanStatus), findViewById(R.id.iv_CleanDone));
        TaskRunner showTask = new FullScreenShowTask(this, AD_ID).addListener(new TaskSubscriber(error -> finish()));
        TaskRunner.of(animationTask)
                .then(new FullScreenAdTask(this, AD_ID).setDismissCallback(this::finish))
                .then(showTask)
                .start();
    }

    @Override
    protected void onDestroy() {
        animationTask.dispose();
        // This AD_ID is the one given to both ad tasks.
        AdFacade.destroyFullScreen(this, AD_ID);
        super.onDestroy();
    }
}
