/*
 * An immutable holder of the page that AdCardBase.getActivity hands back.
 */
package app.ui;

/**
 * Where an ad card shows: its page.
 */
public class AdCardConfig {

    public final AdCardActivity activity;

    public AdCardConfig(AdCardActivity activity) {
        this.activity = activity;
    }
}
