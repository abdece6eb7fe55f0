// Stand-in for the Clean ad SDK's AdRouter: answers each load with a plain "Ad" placeholder; fetches nothing.
package ad.sdk;

import static ad.sdk.AdPlaceholder.addToContent;
import static ad.sdk.AdPlaceholder.placeholder;
import static ad.sdk.AdPlaceholder.post;
import static ad.sdk.AdPlaceholder.removeView;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class AdRouter {

    private AdRouter() {
    }

    public static final class SplashRouter {
        private static final Map<String, AdCallbacks.FullScreenCallback> ready = new HashMap<>();
        private static final Map<String, View> shown = new HashMap<>();

        public static void load(Activity activity, String adId, AdCallbacks.FullScreenCallback callback) {
            post(() -> {
                ready.put(adId, callback);
                callback.onLoaded();
                callback.onReady();
            });
        }

        public static boolean isLoaded(Activity activity, String adId) {
            return ready.containsKey(adId);
        }

        public static boolean show(Activity activity, String adId) {
            AdCallbacks.FullScreenCallback callback = ready.remove(adId);
            if (callback == null) {
                return false;
            }
            View view = placeholder(activity);
            view.setOnClickListener(v -> {
                callback.onAdClicked();
                removeView(shown.remove(adId));
                callback.onAdDismiss();
            });
            addToContent(activity, view);
            shown.put(adId, view);
            post(callback::onAdShow);
            return true;
        }

        public static void destroy(Activity activity, String adId) {
            ready.remove(adId);
            removeView(shown.remove(adId));
        }
    }

    public static final class DrawRouter {
        private static final Map<String, View> views = new HashMap<>();

        public static void load(Activity activity, String adId, float width, float height,
                                AdCallbacks.NativeCallback callback) {
            post(() -> {
                View view = placeholder(activity);
                view.setOnClickListener(v -> {
                    callback.onClick();
                    removeView(views.remove(adId));
                    callback.onClosed();
                });
                removeView(views.put(adId, view));
                callback.onLoaded(view);
                callback.onAdShow();
            });
        }

        public static void destroy(Activity activity, String adId) {
            removeView(views.remove(adId));
        }
    }
}
