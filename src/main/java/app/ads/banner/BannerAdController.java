/*
 * Abstract banner slot that loads one ad view through the subclass's loadAd and attaches it to the
 * container given to show. showAd records the container and starts at most one load at a time,
 * tracked by requesting. On success the previous view is removed and the new one is attached 500
 * ms later on the main thread, and a newer scheduled attach disables any older one. The loaded
 * flag records whether the current view has been reported shown and blocks a new request until
 * then. allowReload, true by default, lets each show call request a fresh ad even when one exists.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.strings.StringLookup;
import app.util2.ObjectIds;
import lib.android.common.ViewUtils;

import java.text.MessageFormat;

import app.util2.ActivityUtils;
import lib.android.common.Logger;
import lib.base.util.MainThreadPoster;
import lib.android.common.function.Action;

/**
 * 广告控制器
 */
@Deprecated
public abstract class  BannerAdController {

    /**
     * Lets a posted action be cancelled after posting by clearing enabled; the post itself is not
     * removed and runs without effect.
     */
    public static class DelayedAction {
        public boolean enabled = true;
        public Action action;

        public DelayedAction(Action action) {
            this.action = action;
        }

        private void runIfEnabled() {
            if (enabled) {
                if (action != null) action.call();
            }
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void postDelayed(long delayMillis) {
            MainThreadPoster.postDelayed(() -> runIfEnabled(), delayMillis);
        }
    }

    public interface AdListener {
        void onLoaded(View adView);
        void onError(int code, String message);
        void onShow();
        void onDismiss();
    }

    public interface OnAttachListener {
        void onAttached(ViewGroup container, View child);
    }

    private boolean loaded = false;
    private boolean requesting = false;
    private boolean allowReload = true;

    private String posId;
    private float width;
    private float height;
    private View adView;
    private ViewGroup container;
    private OnAttachListener listener;

    private DelayedAction delayedAction;
    /**
     * One instance is shared by every DelayedAction, so each scheduled attach uses the adView and
     * container current when it fires, not when it was scheduled.
     */
    private Action showTask = () -> attachAdView();

    public BannerAdController(String posId, float width, float height) {
        super();
        this.posId = posId;
        this.width = width;
        this.height = height;
    }

    public abstract void loadAd(Activity activity, AdListener callback);

    private void removeAdView() {
        if (adView == null) return;

        // The view is detached and forgotten only when it has a ViewGroup parent; a view with no
        // parent stays in adView.
        View nativeView = ViewUtils.getParent(adView);

        if (nativeView != null && nativeView instanceof ViewGroup) {
            // Hides the parent as well as removing the view, so the slot collapses until a new ad
            // is attached.
            nativeView.setVisibility(View.GONE);
            ((ViewGroup) nativeView).removeView(adView);
            adView = null;
        }
    }

    private void attachAdView() {
        if (adView == null || container == null) return;

        View oldParent = ViewUtils.getParent(adView);
        ViewGroup newParent = container;

        // Attaching to the container that already holds the view does nothing, and the attach
        // listener is not called again.
        if (oldParent != newParent) {
            if (oldParent != null) {
                oldParent.setVisibility(View.GONE);
                ((ViewGroup)oldParent).removeView(adView);
            }

            newParent.addView(adView);
            newParent.setVisibility(View.VISIBLE);

            if (listener != null) listener.onAttached(newParent, adView);
        }
    }

    /**
     * 设置监听器
     */
    public void setAttachListener(OnAttachListener listener) {
        this.listener = listener;
    }

    /**
     * 允许重新加载
     */
    public void setAllowReload(boolean b) {
        allowReload = b;
    }

    /**
     * 展示广告
     */
    public synchronized void show(ViewGroup container) {
        showAd(container, false);
    }

    /**
     * 展示广告
     * - 如果还没展示，则优先展示
     */
    public synchronized void showAd(final ViewGroup container, boolean retry) {
        if (container == null) return;

        // With reload disabled, an existing ad view ends the call here, so the new container
        // argument is ignored.
        if (adView == null || allowReload) {

            Logger.debug(StringLookup.get(""),
                    MessageFormat.format(StringLookup.get(""),
                            ObjectIds.identityHex(adView), ObjectIds.identityHex(container), requesting, loaded));

            // Stored before the checks below, so both the delayed attach and a retry use the
            // latest container.
            this.container = container;

            if (adView != null && !loaded) {
                //  如果广告都没展示出来, 则不应该重新拉取
                showDelayed();
                return;
            }

            // Cleared only by onLoaded or onError, so a load that never calls back blocks all
            // further requests.
            if (!requesting) {
                requesting = true;

                AdListener adListener = new AdListener() {

                    @Override
                    public void onDismiss() {
                        removeAdView();
                    }

                    @Override
                    public void onLoaded(View adView) {
                        requesting = false;
                        loaded = false; //在被展示了之前, 将状态设为未展示
                        // Must run before adView is reassigned, otherwise removeAdView would
                        // detach the new view instead of the old one.
                        removeAdView();

                        BannerAdController.this.adView = adView;

                        showDelayed();
                    }

                    @Override
                    public void onError(int code, String message) {
                        requesting = false;
                        // show passes retry as false, so each retrying call leads to at most one
                        // extra attempt.
                        if (retry) {
                            show(container);
                        }
                    }

                    @Override
                    public void onShow() {
                        // Only this callback sets loaded, which is what lets a later showAd
                        // request a new ad while a view exists.
                        loaded = true;
                    }
                };

                Activity activity = ActivityUtils.getActivity(container.getContext());
                loadAd(activity, adListener);

            }
        }
    }

    private void showDelayed() {
        if (delayedAction != null) {
            // Disabling the previous action instead of removing its post means only the most
            // recent schedule attaches the view.
            delayedAction.setEnabled(false);
        }
        delayedAction = new DelayedAction(showTask);
        // A second call within the 500 ms window disables the first, so the attach happens 500 ms
        // after the last call.
        delayedAction.postDelayed(500);
    }

    public float getHeight() {
        return height;
    }

    public String getPosId() {
        return posId;
    }

    public float getWidth() {
        return width;
    }

    public void reset() {
        // Clears references only: a view already in a container stays there, and requesting and
        // loaded keep their values.
        adView = null;
        container = null;
    }
}
