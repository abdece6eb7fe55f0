/*
 * Forwards only the start of a request to the held WeatherTarget through onRequestStart, together
 * with the request status. Success, error and completion are handed to the StartListenerDefaults
 * helpers, with this listener passed as the receiver.
 */
package app.weather.rx.adapter;

import lib.core.net.callback.StartListenerDefaults;
import lib.core.net.callback.StartListener;
import lib.core.net.request.ApiStatus;

import app.ui.WeatherTarget;

/**
 * 转发事件
 */
public final class EventForwarder implements StartListener {

    /**
     * Target for start notifications, fixed at construction.
     */
    public final WeatherTarget mTarget;

    public EventForwarder(WeatherTarget target) {
        this.mTarget = target;
    }

    @Override
    public void onSuccess(ApiStatus apiStatus, Object value) {
        StartListenerDefaults.onSuccess(this, apiStatus, value);
    }

    @Override
    public final void onStart(ApiStatus apiStatus) {
        mTarget.onRequestStart(apiStatus);
    }

    @Override
    public void onError(ApiStatus apiStatus, Throwable e) {
        StartListenerDefaults.onError(this, apiStatus, e);
    }

    @Override
    public void onComplete(ApiStatus apiStatus) {
        StartListenerDefaults.onComplete(this, apiStatus);
    }
}
