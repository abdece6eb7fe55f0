/*
 * A step's state moves from NEW to RUNNING and then to DONE or CANCELLED, never back. Each change
 * happens under the step's monitor, so of two racing ends only the first reaches the listeners.
 * then() links steps in both directions: start() walks back to the head, and complete() starts the
 * next step.
 */
package task.core;

import java.util.ArrayList;
import java.util.List;

import app.async.chain.TaskListener;

/**
 * One step of a task chain. {@link #start()} tells the listeners onStart and runs {@link #call()}; the step then
 * ends once, by {@link #complete()} (onSuccess, onComplete, then the next step starts) or {@link #fail(Throwable)}
 * (onError, onComplete; the chain stops). {@link #dispose()} cancels it (onCancel); later ends are ignored.
 */
public abstract class TaskRunner {
    private static final int NEW = 0;
    private static final int RUNNING = 1;
    private static final int DONE = 2;
    private static final int CANCELLED = 3;

    private final List<TaskListener> listeners = new ArrayList<>();
    private int state = NEW;
    private TaskRunner previous;
    private TaskRunner next;

    public abstract void call() throws Throwable;

    public static TaskRunner of(TaskRunner task) {
        return task;
    }

    /** Runs the tasks side by side; the result succeeds when all have succeeded and fails with the first error. */
    public static TaskRunner merge(TaskRunner... tasks) {
        return new MergedTask(tasks);
    }

    public TaskRunner addListener(TaskListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return this;
    }

    /** Runs {@code task} after this one succeeds; returns {@code task}, so starting it starts the chain from its head. */
    public TaskRunner then(TaskRunner task) {
        // Calling then() again on the same step replaces its next step.
        next = task;
        task.previous = this;
        return task;
    }

    public void start() {
        TaskRunner previous = this.previous;
        // Only a previous step still in NEW redirects the start. Once it has run, finished or been
        // cancelled, this step starts itself. Example: a.then(b).then(c).start() starts a, and a's
        // completion then starts b.
        if (previous != null && previous.state == NEW) {
            previous.start();
            return;
        }
        synchronized (this) {
            // A second start(), or a start after dispose(), returns here without notifying anyone.
            if (state != NEW) {
                return;
            }
            state = RUNNING;
        }
        for (TaskListener listener : listeners()) {
            listener.onStart();
        }
        try {
            call();
        } catch (Throwable t) {
            // A throw from call() fails the step; if call() had already completed it, end()
            // rejects this.
            fail(t);
        }
    }

    public void complete() {
        if (!end()) {
            return;
        }
        for (TaskListener listener : listeners()) {
            listener.onSuccess();
        }
        for (TaskListener listener : listeners()) {
            listener.onComplete();
        }
        // Listeners hear onSuccess and onComplete before the next step begins, and the next step
        // runs on this same thread.
        if (next != null) {
            next.start();
        }
    }

    public void fail(Throwable error) {
        if (!end()) {
            return;
        }
        for (TaskListener listener : listeners()) {
            listener.onError(error);
        }
        for (TaskListener listener : listeners()) {
            listener.onComplete();
        }
    }

    public void dispose() {
        synchronized (this) {
            if (state == DONE || state == CANCELLED) {
                return;
            }
            state = CANCELLED;
        }
        for (TaskListener listener : listeners()) {
            listener.onCancel();
        }
    }

    public synchronized boolean isCancelled() {
        return state == CANCELLED;
    }

    private synchronized boolean end() {
        if (state != RUNNING) {
            return false;
        }
        state = DONE;
        return true;
    }

    private List<TaskListener> listeners() {
        synchronized (listeners) {
            // Copying under the lock lets a listener add listeners while the copy is iterated.
            return new ArrayList<>(listeners);
        }
    }

    private static final class MergedTask extends TaskRunner {
        private final TaskRunner[] tasks;
        private int remaining;

        MergedTask(TaskRunner[] tasks) {
            this.tasks = tasks;
            this.remaining = tasks.length;
        }

        @Override
        public void call() {
            // With no steps, the merged task completes at once.
            if (tasks.length == 0) {
                complete();
                return;
            }
            for (TaskRunner task : tasks) {
                task.addListener(new TaskListener() {
                    @Override
                    public void onSuccess() {
                        boolean all;
                        synchronized (MergedTask.this) {
                            // With three steps the count goes 3, 2, 1, 0, and only the success
                            // that reaches 0 completes the merged task.
                            all = --remaining == 0;
                        }
                        if (all) {
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The first error fails the merged task; later errors and successes find
                        // it ended and are ignored by end().
                        fail(error);
                    }
                });
            }
            for (TaskRunner task : tasks) {
                // Listeners are attached before any step starts, so a step that ends synchronously
                // is still counted.
                task.start();
            }
        }

        @Override
        public void dispose() {
            // Cancels itself, then each inner step; steps that have already ended ignore it.
            super.dispose();
            for (TaskRunner task : tasks) {
                task.dispose();
            }
        }
    }
}
