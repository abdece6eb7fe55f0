/*
 * Keeps the application instance for static access through get, and exposes the city manager and
 * the location source. onCreate sets the instance before initializing KeyValueStore and the screen
 * state receiver, so get returns null until onCreate runs.
 */
package app.ui;

import android.app.Application;

import app.shared.LocationProviderHolder;
import app.storage.KeyValueStore;
import app.weather.net.LifecycleBinder;
import app.weather.net.ModelProvider;

/**
 * The application: started by the manifest before any screen.
 */
public class WeatherApp extends Application {
    private static WeatherApp instance;

    public static WeatherApp get() {
        return instance;
    }

    /** The saved cities. */
    public CityManager cityManager() {
        return ModelProvider.Companion.getModel();
    }

    /** The device's location source. */
    public LifecycleBinder lifecycleBinder() {
        return LocationProviderHolder.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KeyValueStore.init(this);
        ScreenStateReceiver.init(this);
    }
}
