/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package framework.feature.access.model;

/**
 * A step failed because something needed was not granted or not available.
 */
public class PermissionError extends Exception {

    public PermissionError(String message) {
        super(message);
    }
}
