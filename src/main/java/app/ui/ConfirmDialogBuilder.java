/*
 * Builds a confirm dialog from the dialog_confirm layout, with a title, a message and two buttons.
 * The fluent setters only store values. bindDialog() copies the texts into the views at bind time
 * and attaches click listeners that dismiss the dialog, then run the matching callback if one was
 * set.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.click.PopupDialog;

import lib.core.util.Checks;
import lib.android.common.function.Action;

public class ConfirmDialogBuilder extends BaseDialogBuilder<ConfirmDialogBuilder> {

    private String title;
    private String content;
    private String okText;
    private String cancelText;

    private Action okCallback;
    private Action cancelCallback;

    public ConfirmDialogBuilder(Context context) {
        super(context);
        // The layout must contain view_Title, view_Content, view_Ok and view_Cancel as TextViews,
        // because bindDialog() looks each one up and casts it.
        setLayout(R.layout.dialog_confirm);
    }

    private void onOkClicked(PopupDialog dialog, View view) {
        dialog.dismiss();
        // Callbacks are optional, and dismiss() is called first in either case, so a callback runs
        // only after the dialog has been dismissed.
        if (okCallback != null) {
            okCallback.call();
        }
    }

    private void onCancelClicked(PopupDialog dialog, View view) {
        dialog.dismiss();
        if (cancelCallback != null) {
            cancelCallback.call();
        }
    }

    @Override
    public PopupDialog createDialog(Context context) {
        return new PopupDialog(context, this);
    }

    @Override
    public void bindDialog(PopupDialog dialog) {
        super.bindDialog(dialog);

        ((TextView) dialog.findViewById(R.id.view_Title)).setText(Checks.safeText(title));
        ((TextView) dialog.findViewById(R.id.view_Content)).setText(Checks.safeText(content));
        ((TextView) dialog.findViewById(R.id.view_Ok)).setText(Checks.safeText(okText));
        ((TextView) dialog.findViewById(R.id.view_Cancel)).setText(Checks.safeText(cancelText));

        // The listeners read okCallback and cancelCallback at click time, so a callback set after
        // binding still takes effect.
        dialog.findViewById(R.id.view_Ok).setOnClickListener(v -> onOkClicked(dialog, v));
        dialog.findViewById(R.id.view_Cancel).setOnClickListener(v -> onCancelClicked(dialog, v));
    }

    public ConfirmDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogBuilder setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public ConfirmDialogBuilder setCancelCallback(Action cancelCallback) {
        this.cancelCallback = cancelCallback;
        return this;
    }

    public ConfirmDialogBuilder setOkCallback(Action okCallback) {
        this.okCallback = okCallback;
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
    public void spinShort() {
        for (int i = 0; i < 65; i++) {
        }
    }
    public void spinLong() {
        for (int i = 0; i < 95; i++) {
        }
    }

}
