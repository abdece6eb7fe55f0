/*
 * Holds one draw-ad view for a splash screen and moves it into whichever container load was last
 * given. load records the container and starts a request unless one is running, either when no
 * view exists yet or, with autoShow set, once the current view has been exposed. When a view
 * arrives it replaces the old one and is attached, and the container is shown or hidden depending
 * on whether the last load failed. loading defers attaching while a request is in flight, and
 * exposed marks whether the current request's view has been shown.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ads.ui.AdHelper;
import h.j0.b.j.listener.DelegatingViewListener;

public class SplashAdController {

    private String posId;
    private float width;
    private float height;

    private View adView;
    private ViewGroup container;
    private boolean autoShow = false;
    private boolean loading = false;
    private boolean exposed = false;
    private boolean hideOnAttach = false;
    private Activity activity;

    public SplashAdController(Activity activity, String posId, float width, float height) {
        this.activity = activity;
        this.posId = posId;
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPosId() {
        return posId;
    }

    public float getWidth() {
        return width;
    }

    /**
     * True only with autoShow on and the current ad reported shown; with autoShow false, load
     * never requests again once a view exists.
     */
    public boolean isReady() {
        return autoShow && exposed;
    }

    /**
     * 加载广告
     */
    public void load(ViewGroup container) {
        setContainer(container);

        if (!loading) {
            if (adView == null || isReady()) {
                loadAd(getActivity());
            }
        }
    }

    public void showContainer(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hideContainer(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private static final ViewGroup getParentContainer(View adView) {
        ViewGroup oldParent = null;
        ViewParent tryParent = adView.getParent();
        if (tryParent != null && tryParent instanceof ViewGroup) {
            oldParent = (ViewGroup) tryParent;
        }
        return oldParent;
    }

    private void attachAdView() {
        if (adView == null) return;

        ViewGroup oldParent = getParentContainer(adView);
        ViewGroup newParent = container;

        // Re-attaching to the same parent does nothing, and that container's visibility is left as
        // it is.
        if (oldParent != newParent) {
            if (oldParent != null) {
                hideContainer(oldParent);
                oldParent.removeView(adView);
            }

            if (newParent != null) {
                newParent.addView(adView);
                // hideOnAttach is set by a load failure and cleared by a successful onShown, so
                // after a failure the view is still placed in the new container but the container
                // stays hidden.
                if (hideOnAttach) {
                    hideContainer(newParent);
                } else {
                    showContainer(newParent);
                }
            }
        }
    }

    private void setContainer(ViewGroup container) {
        // 容器不变的情况下，不必设置
        if (this.container == container) {
            return;
        }

        this.container = container;

        // While a request runs, attaching waits for onShown, which attaches to this stored
        // container; otherwise the existing view moves now.
        if (!loading) {
            attachAdView();
        }
    }

    public void loadAd(Activity activity) {
        // Set before the SDK call so overlapping load calls do not start a second request; exposed
        // resets because the coming view has not been shown yet.
        loading = true;
        exposed = false;

        DelegatingViewListener nativeListener = new DelegatingViewListener() {

            @Override
            public void onShown(View adView) {
                super.onShown(adView);
                hideOnAttach = false;
                View oldView = SplashAdController.this.adView;
                // A different old view that still has a parent is removed directly, leaving that
                // parent's visibility unchanged.
                if (oldView != null && oldView != adView && getParentContainer(oldView) != null) {
                    getParentContainer(oldView).removeView(oldView);
                }
                SplashAdController.this.adView = adView;
                loading = false;
                attachAdView();
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Only loading is cleared; hideOnAttach and the container are untouched, so an old
                // view already shown stays visible.
                loading = false;
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                exposed = true;
            }

            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                // Hides the current container now and makes later attaches hide theirs until a
                // successful onShown clears the flag.
                hideOnAttach = true;
                hideContainer(container);
            }

            @Override
            public void onClick() {
                super.onClick();
            }
        };

        AdHelper.loadDrawAd(activity, posId, width, height, nativeListener);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SplashAdController setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }

}
