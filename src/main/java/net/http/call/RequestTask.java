/*
 * onResult stores the callback and returns the task for chaining. call() subscribes and keeps the
 * Disposable that dispose() later cuts. Responses, errors and completion all arrive on the main
 * thread because observeOn comes before subscribe.
 */
package net.http.call;

import androidx.lifecycle.Lifecycle;

import app.ui.LifecycleTask;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import net.http.call.callback.RequestCallback;
import net.http.call.handle.RequestHandle;

/**
 * Runs a request observable as a task: subscribes on an I/O thread, hands each response to the result callback on
 * the main thread, then completes, or fails with the request's error. Disposing it (or the lifecycle's destroy)
 * drops the subscription.
 */
public class RequestTask<T> extends LifecycleTask implements RequestHandle {
    private final Observable<T> observable;
    private RequestCallback<T> callback;
    private Disposable subscription;

    public RequestTask(Observable<T> observable, Lifecycle lifecycle) {
        super(lifecycle);
        this.observable = observable;
    }

    public RequestTask<T> onResult(RequestCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void call() {
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The callback is read at each emission, so it may be set after call();
                    // responses that arrive while it is null are dropped.
                    if (callback != null) {
                        callback.onSuccess(this, response);
                    }
                }, this::fail, this::complete);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Null when dispose() runs before call() has subscribed.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
