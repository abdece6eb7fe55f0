/*
 * Keeps one native ad view and moves it into whichever container is currently bound. bindContainer
 * records the container and, when idle, starts a load through AdFacade.loadNative. The inner
 * callback stores the returned view and moves it in, so a container bound mid-load is filled once
 * loading ends. The loading flag blocks overlapping loads, and loaded is set only when the ad
 * reports being shown.
 */
package ad.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import clean.log.CleanLog;
import ad.sdk.AdCallbacks;

import java.text.MessageFormat;

public class NativeAdHolder {
    private Activity activity;
    private String adId;
    private float width, height;
    private View contentView;
    private boolean autoShow = false;
    private boolean loading = false;
    private boolean loaded = false;

    private ViewGroup container;


    public NativeAdHolder(Activity activity, String adId, float width, float height) {
        this.activity = activity;
        this.adId = adId;
        this.width = width;
        this.height = height;
    }

    private static final ViewGroup getParentGroup(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    /**
     * Does nothing when there is no view or the view already sits in the container. Otherwise the
     * old parent is hidden and loses the view, and the new one is cleared, given the view and made
     * visible. A null container just detaches the view and hides its old parent.
     */
    private void moveViewToContainer() {
        View child = contentView;
        ViewGroup newParent = container;
        if (child == null) {
            return;
        }
        ViewGroup oldParent = getParentGroup(child);
        if(oldParent==newParent){
            return;
        }
        if (oldParent != null) {
            hideContainer(oldParent);
            oldParent.removeView(child);
        }
        if (newParent != null) {
            newParent.removeAllViewsInLayout();
            newParent.addView(child);
            CleanLog.logInfo(MessageFormat.format("容器中孩子个数:{0}", newParent.getChildCount()));
            showContainer(newParent);
        }
    }

    private void setContainer(ViewGroup container) {
        if (this.container == container) {
            return;
        }
        this.container = container;
        // During a load only the container is recorded; onLoaded performs the move when the view
        // arrives.
        if (!loading) {
            moveViewToContainer();
        }
    }

    public float getHeight() {
        return height;
    }

    public String getAdId() {
        return adId;
    }

    public float getWidth() {
        return width;
    }

    public boolean isShowable() {
        return autoShow && loaded;
    }

    public void bindContainer(ViewGroup container) {
        this.setContainer(container);
        if (loading) {
            return;
        }
        // Reloads when no view exists yet, or when autoShow is on and the current ad has been
        // shown, so with autoShow each rebind after a show fetches a fresh ad.
        if (contentView == null || this.isShowable()) {
            loadAd(getActivity());
        }
    }

    public void showContainer(ViewGroup container) {
        container.setVisibility(View.VISIBLE);
    }

    public void hideContainer(ViewGroup container) {
        container.setVisibility(View.GONE);
    }

    public void loadAd(Activity activity) {
        loading = true;
        loaded = false;
        AdFacade.loadNative(activity, adId, width, height, new NativeAdCallback());
    }

    private class NativeAdCallback implements AdCallbacks.NativeCallback {
        @Override
        public void onLoaded(View view) {
            contentView = view;
            loading = false;
            moveViewToContainer();
        }

        @Override
        public void onClosed() {

        }

        @Override
        public void onAdShow() {
            loaded = true;
        }

        @Override
        public void onClick() {

        }

        @Override
        public void onError(int code, String msg) {
            loading = false;
        }
    }

    public NativeAdHolder setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }
}
