/*
 * Static dispatch helpers. A Handler bound to the main looper when the class loads queues work on
 * the main thread. One cached thread pool, shared by runOnWorker, runInBackground and execute,
 * runs background work.
 */
package lib.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (through its Handler) or on a shared worker pool.
 */
public class MainThreadPoster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public static void post(Runnable runnable) {
        // Always queued, even when already on the main thread, so the runnable runs after the
        // caller returns.
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnWorker(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        WORKER.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
