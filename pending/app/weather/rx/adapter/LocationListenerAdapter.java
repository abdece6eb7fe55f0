/*
 * Adapts a SuccessListener so that a successful result reaches the held WeatherTarget as weather
 * for one fixed coordinate. The latitude and longitude captured at construction are passed along
 * with the status and the result, which is cast to ApiResponse. Start, error and completion go to
 * the SuccessListenerDefaults helpers.
 */
package app.weather.rx.adapter;

import lib.core.net.callback.SuccessListenerDefaults;
import lib.core.net.callback.SuccessListener;
import lib.core.net.request.ApiStatus;

import app.ui.ApiResponse;
import app.ui.WeatherTarget;

/**
 * 接收请求结果
 */
public final class LocationListenerAdapter implements SuccessListener {
    public final WeatherTarget mTarget;
    public final double lat;
    public final double lng;

    public LocationListenerAdapter(WeatherTarget target, double latitude, double longitude) {
        this.mTarget = target;
        this.lat = latitude;
        this.lng = longitude;
    }

    @Override
    public final void onSuccess(ApiStatus apiStatus, Object value) {
        // The cast throws ClassCastException if the delivered value is not an ApiResponse.
        mTarget.onLocationWeather(lat, lng, apiStatus, (ApiResponse) value);
    }

    @Override
    public void onStart(ApiStatus apiStatus) {
        SuccessListenerDefaults.onStart(this, apiStatus);
    }

    @Override
    public void onError(ApiStatus apiStatus, Throwable e) {
        SuccessListenerDefaults.onError(this, apiStatus, e);
    }

    @Override
    public void onComplete(ApiStatus apiStatus) {
        SuccessListenerDefaults.onComplete(this, apiStatus);
    }
}
