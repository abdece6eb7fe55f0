/*
 * Static entry points that route full-screen ad calls to AdRouter.SplashRouter and native ad calls
 * to AdRouter.DrawRouter. They wrap caller callbacks in the logging listeners and log each direct
 * call through AdLog. Full-screen destroy and show require the main thread. The native load is
 * itself handed to MainThreadPoster.post, with its listener built on the calling thread.
 */
package ad.manager;

import android.app.Activity;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

import ad.listener.FullScreenAdListener;
import ad.listener.ViewAdListener;
import app.ads.log.AdLog;
import lib.base.util.MainThreadPoster;
import ad.sdk.AdCallbacks;
import ad.sdk.AdRouter;

import java.text.MessageFormat;

public class AdFacade {

    /**
     * Compares the current thread's Looper with the main Looper; a thread without a Looper yields
     * null, so it also throws.
     */
    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("请确保该方法在主线程中调用!");
        }
    }

    public static void destroyFullScreen(Activity activity, String adId) {
        // This is called before the try, so the thread check's IllegalStateException reaches the
        // caller, while router failures are only logged.
        checkMainThread();
        try {
            AdLog.logStringFormat("FullScreenVideo", adId, "destroy()");
            AdRouter.SplashRouter.destroy(activity, adId);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void destroyNative(final Activity activity, final String adId) {
        try {
            AdLog.logStringFormat("Native", adId, "destroy()");
            AdRouter.DrawRouter.destroy(activity, adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFullScreenLoaded(Activity activity, String adId) {
        boolean isLoaded = AdRouter.SplashRouter.isLoaded(activity, adId);
        AdLog.logStringFormat("FullScreenVideo", adId, MessageFormat.format("isLoaded({0})", isLoaded));
        return isLoaded;
    }

    public static void loadFullScreen(final Activity activity, final String adId, final AdCallbacks.FullScreenCallback callback) {
        AdRouter.SplashRouter.load(activity, adId, new FullScreenAdListener("FullScreenVideo", adId, callback));
    }

    public static void loadNative(final Activity activity, final String adId, final float width, final float height, final AdCallbacks.NativeCallback callback) {
        final ViewAdListener listener = new ViewAdListener("Native", adId, callback);
        MainThreadPoster.post(() -> AdRouter.DrawRouter.load(activity, adId, width, height, listener));
    }

    public static boolean showFullScreen(Activity activity, String adId) {
        checkMainThread();
        AdLog.logStringFormat("FullScreenVideo", adId, "show()");
        return AdRouter.SplashRouter.show(activity, adId);
    }
}
