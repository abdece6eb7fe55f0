package app.ui;

import android.app.Application;

import app.storage.KeyValueStore;

/**
 * The application: started by the manifest before any screen.
 */
public class WeatherApp extends Application {
    private static WeatherApp instance;

    public static WeatherApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KeyValueStore.init(this);
        ScreenStateReceiver.init(this);
    }
}
