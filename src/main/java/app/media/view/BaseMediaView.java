package app.media.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import app.strings.StringLookup;

import java.text.MessageFormat;

import lib.android.common.Logger;

public abstract class BaseMediaView<T extends MediaContent> {
    private View view;
    private T content;
    private OnCompleteListener listener;
    private boolean resumePending = false;
    private Context context;

    public BaseMediaView(Context context, ViewGroup container) {
        this.context = context;
        // create view
        this.view = createView(context, container);
        // default state
        this.view.setVisibility(View.GONE);
        // add view to container
        container.addView(this.view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // notify created
        onViewCreated(this.view);
    }

    public final <T extends View> T findView(@IdRes int viewId) {
        return this.view.findViewById(viewId);
    }

    public T getContent() {
        return content;
    }

    public abstract void bindContent(T content);

    /**
     * Called by manager when it's time to create the view where media content will be displayed.
     *
     * @param context   The context that view will be shown in.
     * @param container The container media content will be displayed in.
     * @return The view that media content will be displayed in.
     */
    public View createView(Context context, ViewGroup container) { return null; }

    /**
     * Called when the view is created.
     *
     * @param view The view that media content will be displayed in.
     */
    public void onViewCreated(View view) { }

    /**
     * Called before destruction. time to clean-up.
     */
    public void onDestroyed() {Logger.log(MessageFormat.format(StringLookup.get(""), getClass().getSimpleName()));}

    /**
     * Called when view is shown. time to start!
     */
    public void onShown() {Logger.log(MessageFormat.format(StringLookup.get(""), getClass().getSimpleName()));}
    /**
     * Called when view is paused. time to stop!
     */
    public void onPaused() {Logger.log(MessageFormat.format(StringLookup.get(""), getClass().getSimpleName()));}


    public final View getView() {
        return this.view;
    }

    public final Context getContext() {
        return this.context;
    }

    public void onResumed() {Logger.log(MessageFormat.format(StringLookup.get(""), getClass().getSimpleName()));}
    public void onHidden() {Logger.log(MessageFormat.format(StringLookup.get(""), getClass().getSimpleName()));}

    public final void destroy() {
        onDestroyed();
    }

    public final void pause() {
        resumePending = true;
        onPaused();
    }
    public final void bind() {
        bindContent(content);
    }
    public final void resume() {
        setVisibility(View.VISIBLE);
        onShown();
        if (resumePending) {
            resumePending = false;
            onResumed();
        }
    }

    public final void hide() {
        onHidden();
        setVisibility(View.GONE);
    }

    public final void setContent(T c) {
        content = c;
    }

    public final void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }
    public void notifyComplete() {
        if (listener != null) listener.onComplete();
        listener = null; // only notify once.
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    //========================================================================================
    // INNER
    //========================================================================================
    public interface OnCompleteListener {
        void onComplete();
    }
}
