/*
 * A one-method listener that AdCardBase.dismiss calls last, after the card's step completes.
 */
package app.ui;

/**
 * Hears that an ad card has been dismissed.
 */
public interface AdCallback {
    void onDismiss();
}
