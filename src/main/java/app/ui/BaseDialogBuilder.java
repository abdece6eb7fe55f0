/*
 * A self-typed builder over DialogConfig: setLayout returns the subclass type for chaining, show
 * has the subclass build the dialog with the stored context and then shows it, and onCreated
 * routes to the bindDialog hook.
 */
package app.ui;

import android.content.Context;

import app.ui.click.PopupDialog;
import client.ui.DialogConfig;

/**
 * Builds a {@link PopupDialog} on a layout: the subclass makes the dialog and binds its views.
 */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> extends DialogConfig {

    private final Context context;

    public BaseDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setLayout(int layoutResId) {
        this.layoutResId = layoutResId;
        return (T) this;
    }

    public abstract PopupDialog createDialog(Context context);

    public void bindDialog(PopupDialog dialog) {
    }

    @Override
    public void onCreated(PopupDialog dialog) {
        bindDialog(dialog);
    }

    /**
     * Each call creates and shows a new dialog.
     */
    public PopupDialog show() {
        PopupDialog dialog = createDialog(context);
        dialog.show();
        return dialog;
    }
}
