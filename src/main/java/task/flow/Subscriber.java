/*
 * A single-method callback that receives a task's failure as a Throwable.
 */
package task.flow;

/** Receives the error of a task. */
public interface Subscriber {
    void onError(Throwable error);
}
