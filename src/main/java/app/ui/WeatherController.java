/*
 * Implementers get the failure's Throwable in handleError; handleUpdate takes no argument.
 */
package app.ui;

/** The owner of ErrorObserver and UpdateObserver: a task failing calls handleError, a task cancelled calls handleUpdate. */
public interface WeatherController {
    void handleError(Throwable error);

    void handleUpdate();
}
