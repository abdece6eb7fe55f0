/*
 * Pins down the order of runs and callbacks for LifecycleTask and TaskRunner chains. Steps log
 * their name when they run and finish only when the test calls complete or fail. Listeners made by
 * recorder append their callbacks to the same list, so each test compares one interleaved log. The
 * cases cover a two-step chain started through its runner, an error that stops a chain, a merge
 * that reports the first failure, and a destroy event that cancels a running task.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.async.chain.TaskListener;
import clean.task.TaskSubscriber;
import task.core.TaskRunner;

public class TaskChainTest {

    /** A LifecycleTask that records its run and ends only when told. */
    private static class Step extends LifecycleTask {
        final String name;
        final List<String> log;

        Step(Lifecycle lifecycle, String name, List<String> log) {
            super(lifecycle);
            this.name = name;
            this.log = log;
        }

        @Override
        public void call() {
            log.add(name);
        }
    }

    private static TaskListener recorder(String name, List<String> log) {
        return new TaskListener() {
            @Override
            public void onStart() {
                log.add(name + ":start");
            }

            @Override
            public void onSuccess() {
                log.add(name + ":success");
            }

            @Override
            public void onError(Throwable error) {
                log.add(name + ":error:" + error.getMessage());
            }

            @Override
            public void onComplete() {
                log.add(name + ":complete");
            }

            @Override
            public void onCancel() {
                log.add(name + ":cancel");
            }
        };
    }

    private static LifecycleRegistry startedLifecycle() {
        // LifecycleOwner has one abstract method, so a lambda satisfies it; the tests drive the
        // registry directly, never through the owner.
        LifecycleOwner owner = () -> null;
        LifecycleRegistry registry = new LifecycleRegistry(owner);
        // ON_CREATE puts the registry in CREATED, so a later ON_DESTROY is a real transition the
        // task can observe.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        return registry;
    }

    @Test
    public void chainRunsStepsInOrderFromItsHead() {
        List<String> log = new ArrayList<>();
        // Passing null gives these steps no lifecycle to follow, unlike the step in
        // destroyDisposesTheTask.
        Step first = new Step(null, "first", log);
        Step second = new Step(null, "second", log);
        first.addListener(recorder("l1", log));
        TaskRunner last = TaskRunner.of(first).then(second).addListener(recorder("l2", log));

        last.start();
        // Starting the runner runs only first; second and l2 wait until first completes.
        assertEquals(List.of("l1:start", "first"), log);

        first.complete();
        second.complete();
        // The repeated complete on second must add nothing, so each listener's success and
        // complete appear exactly once.
        second.complete();
        assertEquals(List.of("l1:start", "first", "l1:success", "l1:complete",
                "l2:start", "second", "l2:success", "l2:complete"), log);
    }

    @Test
    public void errorReachesTheListenerOnceAndStopsTheChain() {
        List<String> log = new ArrayList<>();
        List<Throwable> received = new ArrayList<>();
        Step first = new Step(null, "first", log);
        Step second = new Step(null, "second", log);
        // received collects whatever TaskSubscriber passes to its callback, and the test expects
        // exactly one entry, the same error object that was thrown.
        first.addListener(new TaskSubscriber(received::add));
        first.then(second);

        // Starting second runs first before it, because second is chained after first. Second
        // itself never runs because first fails.
        second.start();
        IllegalStateException error = new IllegalStateException("boom");
        first.fail(error);
        // Completing after the failure must neither reach the listener again nor let second run.
        first.complete();

        assertEquals(1, received.size());
        assertSame(error, received.get(0));
        assertEquals(List.of("first"), log);
    }

    @Test
    public void mergedTaskFailsWithTheFirstError() {
        List<String> log = new ArrayList<>();
        Step a = new Step(null, "a", log);
        Step b = new Step(null, "b", log);
        TaskRunner merged = TaskRunner.merge(a, b).addListener(recorder("m", log));

        // The merge runs both steps at once, so a and b are both logged before either ends.
        merged.start();
        // b fails while a is still running. m reports b's error and then onComplete, and a's later
        // completion adds neither a success nor a second error.
        b.fail(new RuntimeException("b failed"));
        a.complete();

        assertEquals(List.of("m:start", "a", "b", "m:error:b failed", "m:complete"), log);
    }

    @Test
    public void destroyDisposesTheTask() {
        List<String> log = new ArrayList<>();
        LifecycleRegistry lifecycle = startedLifecycle();
        Step step = new Step(lifecycle, "step", log);
        step.addListener(recorder("l", log));

        step.start();
        // Destroying the lifecycle while the step runs cancels it. The later complete then brings
        // no success or complete, and the log ends with the cancel.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        step.complete();

        assertTrue(step.isCancelled());
        assertEquals(List.of("l:start", "step", "l:cancel"), log);
    }
}
