// Stand-in for the Clean ad SDK's AdRouter: answers each load with a plain "Ad" placeholder; fetches nothing.
package ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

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
            view.setBackgroundColor(Color.WHITE);
            view.setOnClickListener(v -> {
                callback.onAdClicked();
                removeView(shown.remove(adId));
                callback.onAdDismiss();
            });
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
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

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static void removeView(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
