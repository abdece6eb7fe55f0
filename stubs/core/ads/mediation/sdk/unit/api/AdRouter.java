// Stand-in for the mediation ad SDK's AdRouter: answers each load with a plain "Ad" placeholder and keeps reported events; fetches nothing.
package core.ads.mediation.sdk.unit.api;

import static ad.sdk.AdPlaceholder.addToContent;
import static ad.sdk.AdPlaceholder.placeholder;
import static ad.sdk.AdPlaceholder.post;
import static ad.sdk.AdPlaceholder.removeView;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.adsdk.api.ad.callback.core.AdCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdRouter {

    private static final String TAG = "AdRouter";

    /** Each event given to report, oldest first. */
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private AdRouter() {
    }

    public static void report(Context context, int event, HashMap<String, String> params) {
        EVENTS.add(new Event(event, params));
        Log.i(TAG, "report " + event + " " + params);
    }

    public static final class Event {
        public final int id;
        public final HashMap<String, String> params;

        Event(int id, HashMap<String, String> params) {
            this.id = id;
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        }
    }

    public static final class BannerRouter {
        private static final Map<String, View> views = new HashMap<>();

        public static void load(Activity activity, String slot, float width, float height, int duration,
                                AdCallbacks.BaseAdListener listener) {
            loadView(views, activity, slot, listener);
        }

        public static void destroy(Activity activity, String slot) {
            removeView(views.remove(slot));
        }
    }

    public static final class DrawRouter {
        private static final Map<String, View> views = new HashMap<>();

        public static void load(Activity activity, String slot, float width, float height,
                                AdCallbacks.ViewCallback listener) {
            loadView(views, activity, slot, listener);
        }

        public static void destroy(Activity activity, String slot) {
            removeView(views.remove(slot));
        }
    }

    public static final class SplashRouter {
        private static final Map<String, AdCallbacks.RewardCallback> ready = new HashMap<>();
        private static final Map<String, View> shown = new HashMap<>();

        public static void load(Activity activity, String slot, AdCallbacks.RewardCallback listener) {
            loadFullScreen(ready, slot, listener);
        }

        public static boolean show(Activity activity, String slot) {
            return showFullScreen(ready, shown, activity, slot);
        }

        public static void destroy(Activity activity, String slot) {
            ready.remove(slot);
            removeView(shown.remove(slot));
        }
    }

    public static final class InterstitialRouter {
        private static final Map<String, AdCallbacks.RewardCallback> ready = new HashMap<>();
        private static final Map<String, View> shown = new HashMap<>();

        public static void load(Activity activity, String slot, AdCallbacks.InterstitialCallback listener) {
            loadFullScreen(ready, slot, listener);
        }

        public static boolean isReady(Activity activity, String slot) {
            return ready.containsKey(slot);
        }

        public static boolean show(Activity activity, String slot) {
            return showFullScreen(ready, shown, activity, slot);
        }

        public static void destroy(Activity activity, String slot) {
            ready.remove(slot);
            removeView(shown.remove(slot));
        }
    }

    public static final class FeedRouter {
        private static final Map<String, AdCallbacks.VideoCallback> ready = new HashMap<>();
        private static final Map<String, View> shown = new HashMap<>();

        public static void load(Activity activity, String slot, int count, String extra,
                                AdCallbacks.VideoCallback listener) {
            post(() -> {
                ready.put(slot, listener);
                listener.onLoaded();
            });
        }

        public static boolean isReady(Activity activity, String slot) {
            return ready.containsKey(slot);
        }

        public static void show(Activity activity, String slot) {
            AdCallbacks.VideoCallback listener = ready.remove(slot);
            if (listener == null) {
                return;
            }
            View view = placeholder(activity);
            view.setOnClickListener(v -> {
                listener.onClick();
                removeView(shown.remove(slot));
                listener.onCompleted();
            });
            addToContent(activity, view);
            shown.put(slot, view);
            post(listener::onShow);
        }

        public static void destroy(Activity activity, String slot) {
            ready.remove(slot);
            removeView(shown.remove(slot));
        }
    }

    public static final class ContainerRouter {
        private static final Map<String, View> views = new HashMap<>();

        public static void load(Activity activity, String slot, ViewGroup container,
                                AdCallbacks.TimeoutCallback listener) {
            post(() -> {
                View view = placeholder(activity);
                view.setOnClickListener(v -> {
                    listener.onAdClicked();
                    removeView(views.remove(slot));
                    listener.onAdTimeOver();
                });
                removeView(views.put(slot, view));
                container.addView(view);
                listener.onAdShow();
            });
        }

        public static void destroy(Activity activity, String slot) {
            removeView(views.remove(slot));
        }
    }

    private static void loadView(Map<String, View> views, Activity activity, String slot,
                                 AdCallbacks.BaseAdListener listener) {
        post(() -> {
            View view = placeholder(activity);
            view.setOnClickListener(v -> listener.onClick());
            removeView(views.put(slot, view));
            listener.onShown(view);
            listener.onAdShow();
        });
    }

    private static void loadFullScreen(Map<String, AdCallbacks.RewardCallback> ready, String slot,
                                       AdCallbacks.RewardCallback listener) {
        post(() -> {
            ready.put(slot, listener);
            listener.onLoaded();
        });
    }

    private static boolean showFullScreen(Map<String, AdCallbacks.RewardCallback> ready, Map<String, View> shown,
                                          Activity activity, String slot) {
        AdCallbacks.RewardCallback listener = ready.remove(slot);
        if (listener == null) {
            return false;
        }
        View view = placeholder(activity);
        view.setOnClickListener(v -> {
            listener.onAdClicked();
            removeView(shown.remove(slot));
            listener.onAdDismiss();
        });
        addToContent(activity, view);
        shown.put(slot, view);
        post(listener::onAdShow);
        return true;
    }
}
