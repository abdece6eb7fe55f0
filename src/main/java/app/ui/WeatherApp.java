package app.ui;

import android.app.Application;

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
    }
}
