/*
 * An untitled consent dialog with four buttons, each of which dismisses it and then runs its own
 * stored action. A separate onDismiss action runs through the dismiss listener on every dismissal,
 * whichever button caused it. The setters return the dialog, so the text and actions can be
 * chained before display().
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

/**
 * The first-start privacy consent: Agree, Disagree, and the two links (user agreement, policy).
 */
public class PrivacyDialog extends Dialog {
    private final TextView textView;
    private Runnable onAgree;
    private Runnable onDisagree;
    private Runnable onUserAgreementClick;
    private Runnable onPolicyClick;
    private Runnable onDismiss;

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        // Only the four buttons can close it; back press and outside taps are ignored.
        setCancelable(false);
        textView = findViewById(R.id.privacy_text);
        findViewById(R.id.privacy_agree).setOnClickListener(v -> close(onAgree));
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> close(onDisagree));
        // The two link buttons close the dialog as well, exactly like Agree and Disagree.
        findViewById(R.id.privacy_user_agreement).setOnClickListener(v -> close(onUserAgreementClick));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> close(onPolicyClick));
        // Fires on every dismissal, including each button's close(), so onDismiss runs together
        // with whichever button action was chosen; a null onDismiss is skipped.
        setOnDismissListener(d -> {
            if (onDismiss != null) onDismiss.run();
        });
    }

    /**
     * Dismisses, then runs the action only if one was set.
     */
    private void close(Runnable action) {
        dismiss();
        if (action != null) action.run();
    }

    public PrivacyDialog setOnAgree(Runnable action) {
        onAgree = action;
        return this;
    }

    public PrivacyDialog setOnDisagree(Runnable action) {
        onDisagree = action;
        return this;
    }

    public PrivacyDialog setOnUserAgreementClick(Runnable action) {
        onUserAgreementClick = action;
        return this;
    }

    public PrivacyDialog setOnPolicyClick(Runnable action) {
        onPolicyClick = action;
        return this;
    }

    public PrivacyDialog setOnDismiss(Runnable action) {
        onDismiss = action;
        return this;
    }

    public PrivacyDialog setText(String text) {
        textView.setText(text);
        return this;
    }

    public void display() {
        show();
    }
}
