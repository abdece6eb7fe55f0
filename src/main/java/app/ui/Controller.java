/*
 * Implemented by the screen that reacts to four kinds of completed task, one no-argument handler
 * for each.
 */
package app.ui;

/** The owner of the dismiss, exit, refresh and resume observers: each one's task completing calls its handler. */
public interface Controller {
    void handleDismiss();

    void handleExit();

    void handleRefresh();

    void handleResume();
}
