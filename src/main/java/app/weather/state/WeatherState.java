/*
 * Groups three mutable flags, changed, loaded and shown, each starting false, with no logic of its
 * own.
 */
package app.weather.state;

public class WeatherState {
    public boolean changed = false;
    public boolean loaded = false;
    public boolean shown = false;
}
