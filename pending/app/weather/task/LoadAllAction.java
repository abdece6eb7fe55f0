/*
 * Listens on the merged runner of realtime, almanac-detail, almanac-day and festival tasks that
 * WeatherLoader.loadAllData builds. On success it passes all four tasks to
 * WeatherLoader.loadWeatherAsync, which reads their result fields and posts the notification build
 * to the main thread. Start, completion and error go to the TaskCallbacks helpers.
 */
package app.weather.task;

import app.async.chain.TaskCallbacks;
import app.async.chain.TaskListener;

public final class LoadAllAction implements TaskListener {
    public final WeatherLoader.RealtimeLoadTask realtimeTask;
    public final WeatherLoader.AlmanacDetailLoadTask detailTask;
    public final WeatherLoader.AlmanacDayLoadTask almanacTask;
    public final WeatherLoader.FestivalLoadTask festivalTask;

    public LoadAllAction(WeatherLoader.RealtimeLoadTask mRealtimeTask, WeatherLoader.AlmanacDetailLoadTask mDetailTask, WeatherLoader.AlmanacDayLoadTask mAlmanacTask, WeatherLoader.FestivalLoadTask mFestivalTask) {
        this.realtimeTask = mRealtimeTask;
        this.detailTask = mDetailTask;
        this.almanacTask = mAlmanacTask;
        this.festivalTask = mFestivalTask;
    }

    @Override
    public final void onSuccess() {
        WeatherLoader.loadWeatherAsync(realtimeTask, detailTask, almanacTask, festivalTask);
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
