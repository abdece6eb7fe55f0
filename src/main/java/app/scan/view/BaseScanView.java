/*
 * A TaskRunner that belongs to an ad card: show() starts the task. Subclasses build their page
 * with inflateLayout(), look up views with findView() and report visibility through the callback.
 * Listeners added with setObserver() go into TaskRunner's own listener list.
 */
package app.scan.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.async.chain.TaskListener;
import app.ui.AdCardBase;
import lib.base.util.MainThreadPoster;
import task.core.TaskRunner;

/**
 * A page shown over an ad card, run as a task step: {@link #show()} starts it, {@link #call()}
 * builds it in the container.
 */
public abstract class BaseScanView extends TaskRunner {

    private final AdCardBase root;
    private final ViewGroup container;
    private final String pageTag;
    private VisibilityCallback visibilityCallback;
    private View contentView;

    public BaseScanView(AdCardBase root, ViewGroup container, String pageTag) {
        this.root = root;
        this.container = container;
        this.pageTag = pageTag;
    }

    public Activity getActivity() {
        // Asks the card on every call, so the result follows whatever activity the card holds now.
        return root.getActivity();
    }

    public String getPageTag() {
        return pageTag;
    }

    public BaseScanView setVisibilityCallback(VisibilityCallback callback) {
        this.visibilityCallback = callback;
        return this;
    }

    public BaseScanView setObserver(TaskListener observer) {
        // Each call adds another listener; earlier ones stay registered.
        addListener(observer);
        return this;
    }

    public void show() {
        start();
    }

    protected void notifyVisibility(boolean visible) {
        // Throws NullPointerException unless setVisibilityCallback ran first.
        visibilityCallback.onVisibilityChanged(visible);
    }

    /** Runs the ad step on the main thread, after the current one. */
    protected void postToMainThread(Runnable action) {
        MainThreadPoster.post(action);
    }

    protected void inflateLayout(int layoutResId) {
        // Inflated with the container's params but attached by hand, so each call adds one more
        // child and findView() searches only the latest one.
        contentView = LayoutInflater.from(container.getContext()).inflate(layoutResId, container, false);
        container.addView(contentView);
    }

    protected View findView(int id) {
        // Works only after inflateLayout(); before that contentView is null.
        return contentView.findViewById(id);
    }

    public interface VisibilityCallback {
        void onVisibilityChanged(Boolean visible);
    }
}
