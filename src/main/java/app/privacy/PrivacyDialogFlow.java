/*
 * Runs a consent flow. If the stored flag already shows acceptance, show accepts at once and never
 * builds a dialog. Otherwise show displays a consent dialog; declining it, or opening either link,
 * leads to a confirm dialog. When auto-show is off, that confirm step becomes a plain onClose.
 * Accepting through either dialog stores the flag, calls the callback's onAccept and runs
 * AppInitializer.init. The builder setters must run before show, because show and
 * showConfirmDialog read the flags then.
 */
package app.privacy;

import android.content.Context;

import app.strings.StringLookup;
import app.ads.EventReporter;
import app.storage.KeyValueStore;

import app.base.AppInitializer;
import app.base.PrivacyDialog;
import app.base.PrivacyConfirmDialog;

public class PrivacyDialogFlow {
    private static final String PREF_KEY = StringLookup.decode("");
    private Context context;
    private Callback callback;
    /**
     * When false, the main dialog gets its own text and the confirm step is replaced by
     * notifyClosed.
     */
    private boolean showDialog = true;
    private boolean withLink = false;

    private void acceptPrivacy() {
        // Acceptance is stored as false. isPrivacyAccepted reads a missing key as true, so
        // acceptance only counts once this write has happened.
        KeyValueStore.putBoolean(PREF_KEY, false);
        Callback cb = callback;
        if (cb != null) {
            cb.onAccept();
        }
        // Runs after the callback and on every acceptance path, including the already-accepted
        // branch of show.
        AppInitializer.init();
    }

    private void notifyClosed() {
        Callback cb = callback;
        if (cb != null) {
            cb.onClose();
        }
    }

    public static final boolean isPrivacyAccepted() {
        return !KeyValueStore.getBooleanOrDefault(PREF_KEY, true);
    }

    private void onAgree() {
        EventReporter.track(621002);
        acceptPrivacy();
    }

    private void onDisagree() {
        EventReporter.track(621003);
        notifyClosed();
    }

    private void onConsentAgree(String id) {
        EventReporter.trackWithValue(610229, StringLookup.decode("") + id);
        onConsentGiven();
    }

    private void onConsentDisagree(String id, Context ctx) {
        EventReporter.trackWithValue(610229, StringLookup.decode("") + id);
        showConfirmDialog(ctx);
    }

    /**
     * Opening the user agreement leads to the same confirm dialog as a decline, after its own
     * event.
     */
    private void onUserAgreementClick(String id, Context ctx) {
        EventReporter.trackWithValue(610229, StringLookup.decode("") + id);
        showConfirmDialog(ctx);
    }

    private void onPolicyClick(String id, Context ctx) {
        EventReporter.trackWithValue(610229, StringLookup.decode("") + id);
        showConfirmDialog(ctx);
    }

    private void onConsentGiven() {
        EventReporter.track(621000);
        acceptPrivacy();
    }

    private void showConfirmDialog(Context ctx) {
        EventReporter.track(621001);
        if (showDialog) {
            // Agreeing here goes through onAgree and the same acceptPrivacy as the first dialog;
            // disagreeing ends in onClose.
            PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(ctx).setOnAgree(this::onAgree).setOnDisagree(this::onDisagree);
            if (withLink) {
                dialog.setText(StringLookup.decode(""));
            }
            dialog.display();
        } else {
            notifyClosed();
        }
    }

    public PrivacyDialogFlow withoutAutoShow() {
        showDialog = false;
        return this;
    }

    public PrivacyDialogFlow setLink(boolean has) {
        withLink = has;
        return this;
    }

    public PrivacyDialogFlow setCallback(Callback cb) {
        callback = cb;
        return this;
    }

    public void show(Context ctx, String id) {
        this.context = ctx;
        if (isPrivacyAccepted()) {
            // An earlier acceptance still re-runs the callback and initialization on each show
            // call.
            acceptPrivacy();
        } else {
            PrivacyDialog dialog = new PrivacyDialog(ctx)
                    .setOnAgree(() -> onConsentAgree(id))
                    .setOnDisagree(() -> onConsentDisagree(id, ctx))
                    .setOnUserAgreementClick(() -> onUserAgreementClick(id, ctx))
                    .setOnPolicyClick(() -> onPolicyClick(id, ctx))
                    .setOnDismiss(() -> {});
            // Text is chosen in order. No auto-show wins over withLink, so withoutAutoShow
            // together with setLink(true) uses the first text.
            if (!showDialog) {
                dialog.setText(StringLookup.decode(""));
            } else if (withLink) {
                dialog.setText(StringLookup.decode(""));
            } else {
                dialog.setText(StringLookup.decode(""));
            }
            dialog.display();
            // The shown event carries the raw id, while the click events prepend a decoded prefix
            // to it.
            EventReporter.trackWithValue(610228, id);
        }
    }

    public interface Callback {
        void onAccept();
        void onClose();
    }
}
