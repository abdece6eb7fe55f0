/*
 * Task that completes after a fixed delay. When runOnThread is set before call(), it sleeps on a
 * worker thread. Otherwise it posts a delayed callback through MainThreadPoster.
 */
package app.task;

import lib.base.util.MainThreadPoster;

public class DelayTask extends ChainableTask<DelayTask> {
    private long delay;
    /**
     * Defaults to false, so the delay is waited out by a posted callback rather than by occupying
     * a worker thread.
     */
    private boolean runOnThread = false;

    public DelayTask(long delay) {
        this.delay = delay;
    }

    public DelayTask setRunOnThread(boolean runOnThread) {
        this.runOnThread = runOnThread;
        return this;
    }

    private void sleepThenRun() {
        try {
            // Blocks only the worker thread. An interrupt cuts the wait short, but complete()
            // still runs.
            Thread.sleep(delay);
        } catch (InterruptedException e) {
        }
        complete();
    }

    private void finishTask() {
        complete();
    }

    @Override
    public void call() throws Throwable {
        if (runOnThread) {
            MainThreadPoster.runOnWorker(() -> {
                sleepThenRun();
            });
        } else {
            MainThreadPoster.postDelayed(() -> {
                finishTask();
            }, delay);
        }
    }

}
