/*
 * An untitled dialog whose two buttons each dismiss it and then run their stored action. The
 * setters return the dialog, so the text and both actions can be chained before display().
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

/**
 * Asked after the privacy consent was declined (or a link opened): agree after all, or disagree.
 */
public class PrivacyConfirmDialog extends Dialog {
    private final TextView textView;
    private Runnable onAgree;
    private Runnable onDisagree;

    public PrivacyConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_confirm);
        // Back press and outside taps cannot close it, so only the two buttons end it.
        setCancelable(false);
        textView = findViewById(R.id.privacy_confirm_text);
        // The lambdas read the action fields at click time, so setOnAgree and setOnDisagree still
        // work when called after construction.
        findViewById(R.id.privacy_confirm_agree).setOnClickListener(v -> close(onAgree));
        findViewById(R.id.privacy_confirm_disagree).setOnClickListener(v -> close(onDisagree));
    }

    /**
     * Dismisses first; an unset action only closes the dialog.
     */
    private void close(Runnable action) {
        dismiss();
        if (action != null) action.run();
    }

    public PrivacyConfirmDialog setOnAgree(Runnable action) {
        onAgree = action;
        return this;
    }

    public PrivacyConfirmDialog setOnDisagree(Runnable action) {
        onDisagree = action;
        return this;
    }

    public PrivacyConfirmDialog setText(String text) {
        textView.setText(text);
        return this;
    }

    public void display() {
        show();
    }
}
