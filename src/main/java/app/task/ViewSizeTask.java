/*
 * Task that waits on the main thread until a View reports a positive size, then stores its width
 * and height and completes. call() posts a check after 100 ms. A report with zero or negative size
 * re-enters call(), so the task polls at that interval until the view is laid out. getWidth and
 * getHeight return 0 until completion.
 */
package app.task;

import android.view.View;

import task.core.TaskRunner;

import lib.base.util.MainThreadPoster;
import lib.android.common.ViewUtils;

public class ViewSizeTask extends TaskRunner {
    private View view;
    private int width;
    private int height;

    public ViewSizeTask(View view) {
        this.view = view;
    }

    private void awaitSize() {
        ViewUtils.waitForSize(this.view, (w, h) -> {
            if (w <= 0 || h <= 0) {
                // not laid out yet: schedule another check
                try {
                    // Re-posting through call() instead of looping keeps the main thread free
                    // between checks. Anything thrown here fails the task.
                    ViewSizeTask.this.call();
                } catch (Throwable e) {
                    fail(e);
                }
                return;
            }
            width = view.getWidth();
            height = view.getHeight();
            complete();
        });
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public View getView() {
        return this.view;
    }

    @Override
    public void call() throws Throwable {
        MainThreadPoster.postDelayed(() -> {
            awaitSize();
        }, 100L);
    }
}
