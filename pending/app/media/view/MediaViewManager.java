/*
 * Keeps one media view per background type inside a container and switches the visible view in two
 * steps. show() gets or creates the view for the content's class, gives it the content and binds
 * it as pendingView. Only when that view reports completion does showPendingView resume it, hide
 * the previous currentView and make it current. A newer show() that comes before completion clears
 * the older pending view's listener, so only the latest content becomes visible. Lifecycle events
 * resume or pause the current view and destroy every cached view.
 */
package app.media.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.ui.MediaContainer;
import app.ui.WeatherBackgroundType;
import app.strings.StringLookup;

import java.util.HashMap;

import lib.android.common.Logger;

public class MediaViewManager {
    /**
     * Holds at most one view per type, created on first use and then reused; each view adds
     * itself, hidden, to the container at index 0 when it is built.
     */
    private final HashMap<WeatherBackgroundType, BaseMediaView> viewCache;
    /**
     * currentView is the visible one; pendingView has been bound but has not yet reported
     * completion.
     */
    private BaseMediaView currentView, pendingView;
    private MediaContainer container;

    public MediaViewManager(MediaContainer container) {
        this.viewCache = new HashMap<>();
        this.container = container;
    }

    private void showView(BaseMediaView v) {
        Logger.info(StringLookup.get(""), StringLookup.get("") + v);
        // v becomes visible before the old view is hidden, so the container is never left empty,
        // and a view that is already current is not hidden.
        v.resume();
        // hide any currently visible view
        if (currentView != null && v != currentView) currentView.hide();
        // record v as view being shown
        currentView = v;
    }

    /**
     * Runs from the completion listener; notifyComplete clears that listener, so this runs at most
     * once per bind.
     */
    private void showPendingView() {
        showView(pendingView);
        pendingView = null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Checks Video, then Image, then JsonAnim; any other content gets the UNKNOWN fallback view.
     * For example, StaticImageContent is an ImageContent, so it gets the IMAGE view.
     */
    public BaseMediaView getViewFor(MediaContent content) {
        if (content == null) return null;
        else {
            if (content instanceof VideoContent) {
                return getOrCreateView(WeatherBackgroundType.MP4);
            }
            if (content instanceof ImageContent) {
                return getOrCreateView(WeatherBackgroundType.IMAGE);
            }
            if (content instanceof JsonAnimContent) {
                return getOrCreateView(WeatherBackgroundType.JSON_ANIM);
            }
        }
        return getOrCreateView(WeatherBackgroundType.UNKNOWN);
    }

    public BaseMediaView getOrCreateView(WeatherBackgroundType forType) {
        if (forType == null) return null;
        if (!hasView(forType)) {
            // create & cache view
            switch (forType) {
                case IMAGE:
                    viewCache.put(forType, new ImageMediaView(getContext(), getContainer()));
                    break;
                case MP4:
                    viewCache.put(forType, new VideoMediaView(getContext(), getContainer()));
                    break;
                case JSON_ANIM:
                    viewCache.put(forType, new LottieMediaView(getContext(), getContainer()));
                    break;
                default:
                    // UNKNOWN, and any other type without its own case, gets a FallbackMediaView.
                    viewCache.put(forType, new FallbackMediaView(getContext(), getContainer())); // fallback
            }
        }
        // return view
        return viewCache.get(forType);
    }

    public boolean hasView(WeatherBackgroundType type) {
        return viewCache.get(type) != null;
    }

    public Context getContext() {
        return container.getContext();
    }

    public void show(MediaContent content) {
        // clear any previous view set
        if (pendingView != null) {
            // This stops a late completion from a superseded view from switching the display to
            // it.
            pendingView.setOnCompleteListener(null); // remove listener on any previous view
        }
        // set new view
        pendingView = getViewFor(content);
        pendingView.setContent(content);
        pendingView.setOnCompleteListener(() -> showPendingView());
        // bindContent eventually calls notifyComplete, which runs showPendingView.
        pendingView.bind();
    }

    //=============================================================
    // Lifecycle
    //=============================================================
    public void onLifecycleEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME:
                if (currentView != null) currentView.resume();
                break;
            case ON_PAUSE:
                // pause marks a resume as pending, so the next resume also calls onResumed.
                if (currentView != null) currentView.pause();
                break;
            case ON_STOP:
                break;
            case ON_DESTROY:
                // Destroys every cached view, whether or not it was ever shown; the cache keeps
                // its entries.
                for (BaseMediaView v : viewCache.values()) {
                    v.destroy();
                }
                break;
            case ON_CREATE:
            case ON_ANY:
            default:
                break;
        }
    }
}// MediaViewManager
