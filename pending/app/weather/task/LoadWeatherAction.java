/*
 * Listens on the merged almanac-detail, almanac-day and festival tasks that
 * WeatherLoader.loadWithWeather starts when the city and realtime weather are already known. On
 * success it passes those tasks, plus the stored city and weather, to WeatherLoader.renderWeather,
 * which builds and pushes the notification. The other callbacks go to TaskCallbacks.
 */
package app.weather.task;

import app.async.chain.TaskCallbacks;
import app.async.chain.TaskListener;

import app.ui.CityInfo;
import app.ui.WeatherResponse;

public final class LoadWeatherAction implements TaskListener {
    public final WeatherLoader.AlmanacDetailLoadTask detailTask;
    public final WeatherLoader.AlmanacDayLoadTask almanacTask;
    public final WeatherLoader.FestivalLoadTask festivalTask;
    public final CityInfo location;
    public final WeatherResponse weather;

    public LoadWeatherAction(WeatherLoader.AlmanacDetailLoadTask mDetailTask, WeatherLoader.AlmanacDayLoadTask mAlmanacTask, WeatherLoader.FestivalLoadTask mFestivalTask, CityInfo mLocation, WeatherResponse mWeatherResponse) {
        this.detailTask = mDetailTask;
        this.almanacTask = mAlmanacTask;
        this.festivalTask = mFestivalTask;
        this.location = mLocation;
        this.weather = mWeatherResponse;
    }

    @Override
    public final void onSuccess() {
        // renderWeather builds on whatever thread delivers onSuccess, whereas the LoadAllAction
        // path posts to the main thread first.
        WeatherLoader.renderWeather(detailTask, almanacTask, festivalTask, location, weather);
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
