/*
 * Two namespaced action strings for intents; the private constructor prevents instances.
 */
package app.feature.popup.page;

/**
 * Broadcast actions of the popup page.
 */
public final class PopupActions {

    public static final String ACTION_PRIMARY = "app.feature.popup.action.PRIMARY";

    public static final String ACTION_SECONDARY = "app.feature.popup.action.SECONDARY";

    private PopupActions() {
    }
}
