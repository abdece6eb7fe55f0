/*
 * A TaskListener holding one page: onSuccess calls that page's refresh, and no other outcome is
 * handled here.
 */
package app.scan.view;

import app.async.chain.TaskListener;

/**
 * Hears the page's animation steps: when they have run, the page goes on to its ad.
 */
public class StepObserver implements TaskListener {

    private final VideoLoadingPage page;

    public StepObserver(VideoLoadingPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess() {
        page.refresh();
    }
}
