/*
 * When the task it is attached to succeeds, asks the held WeatherPresenter to reload, handing it
 * the stored RealtimeLoadTask. It matches RefreshAction except that it calls reload; the other
 * callbacks go to TaskCallbacks.
 */
package app.weather.task;

import app.async.chain.TaskCallbacks;
import app.async.chain.TaskListener;

import app.ui.WeatherPresenter;

public final class ReloadAction implements TaskListener {
    public final WeatherPresenter presenter;
    public final WeatherLoader.RealtimeLoadTask callback;

    public ReloadAction(WeatherPresenter mPresenter, WeatherLoader.RealtimeLoadTask task) {
        this.presenter = mPresenter;
        this.callback = task;
    }

    @Override
    public final void onSuccess() {
        presenter.reload(callback);
    }

    @Override
    public void onComplete() {
        TaskCallbacks.onComplete(this);
    }

    @Override
    public void onError(Throwable e) {
        TaskCallbacks.onError(this, e);
    }

    @Override
    public void onStart() {
        TaskCallbacks.onStart(this);
    }
}
