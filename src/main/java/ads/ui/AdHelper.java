package ads.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import core.ads.mediation.sdk.fragment.factory.FragmentAds;
import app.adsdk.api.ad.callback.core.AdCallbacks;
import core.ads.mediation.sdk.unit.api.AdRouter;
import app.strings.StringLookup;
import app.prefs2.SettingsKeys;
import app.util2.ActivityUtils;
import app.ads.log.AdLog;

import h.j0.b.j.listener.DelegatingAdListener;
import h.j0.b.j.listener.DelegatingViewListener;
import h.j0.b.j.listener.EmptyRewardListener;
import h.j0.b.j.listener.EmptyTimeoutListener;
import h.j0.b.j.listener.EmptyVideoListener;
import h.j0.b.j.listener.LoggingAdListener;
import h.j0.b.j.listener.LoggingViewListener;
import h.j0.b.j.listener.LoggingBannerSdkListener;
import h.j0.b.j.listener.LoggingRewardListener;
import h.j0.b.j.listener.LoggingInterstitialListener;
import h.j0.b.j.listener.LoggingInterstitialSdkListener;
import h.j0.b.j.listener.LoggingTimeoutListener;
import h.j0.b.j.listener.LoggingVideoListener;

import java.text.MessageFormat;

import lib.android.common.Logger;
import lib.base.util.MainThreadPoster;
import lib.common.util.ScreenUtils;
import lib.android.common.function.Action;
import app.toolkit.callback.ValueSetter;

import partner.ads.sdk.core.InterstitialAdsSdk;
import app.adnet.client.view.BannerAdView;
import partner.ads.sdk.core.BannerAdsSdk;
import app.adnet.client.view.SplashAdView;

public class AdHelper {

    private static void invoke(Action callback) {
        callback.call();
    }

    /**
     * 加载横幅广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @param width    宽
     * @param height   高
     * @param duration 时长
     * @param listener 加载回调
     */
    public static void loadBanner(Activity activity, String slot, float width, float height, int duration, DelegatingAdListener listener) {
        loadBannerWithCheck(false, activity, slot, width, height, duration, listener);
    }

    /**
     * 加载横幅广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param width            宽
     * @param height           高
     * @param duration         时长
     * @param listener         加载回调
     */
    public static void loadBannerWithCheck(boolean validateActivity, final Activity activity, final String slot,
                                           final float width, final float height, final int duration, final DelegatingAdListener listener) {
        final LoggingAdListener l = new LoggingAdListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        postOnMain(() -> loadBannerInternal(activity, slot, width, height, duration, l));
    }

    /**
     * 加载开屏广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @param listener 加载回调
     */
    public static void loadSplash(Activity activity, String slot, EmptyRewardListener listener) {
        loadSplashWithCheck(false, activity, slot, listener);
    }

    /**
     * 加载开屏广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param listener         加载回调
     */
    public static void loadSplashWithCheck(boolean validateActivity, final Activity activity, final String slot, EmptyRewardListener listener) {
        final LoggingRewardListener l = new LoggingRewardListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        postOnMain(() -> loadSplashInternal(activity, slot, l));
    }

    /**
     * 加载插屏广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @param listener 加载回调
     */
    public static void loadInterstitial(Activity activity, String slot, AdCallbacks.InterstitialCallback listener) {
        loadInterstitialWithCheck(false, activity, slot, listener);
    }

    /**
     * 加载插屏广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param listener         加载回调
     */
    public static void loadInterstitialWithCheck(boolean validateActivity, final Activity activity, final String slot, AdCallbacks.InterstitialCallback listener) {
        final LoggingInterstitialListener l = new LoggingInterstitialListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        postOnMain(() -> loadInterstitialInternal(activity, slot, l));
    }

    /**
     * 加载模版广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @param width    宽
     * @param height   高
     * @param listener 加载回调
     */
    public static void loadDrawAd(Activity activity, String slot, float width, float height, DelegatingViewListener listener) {
        loadDrawAdWithCheck(false, activity, slot, width, height, listener);
    }

    /**
     * 加载模版广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param width            宽
     * @param height           高
     * @param listener         加载回调
     */
    public static void loadDrawAdWithCheck(boolean validateActivity, final Activity activity, final String slot, final float width, final float height, DelegatingViewListener listener) {
        final LoggingViewListener l = new LoggingViewListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        postOnMain(() -> loadDrawInternal(activity, slot, width, height, l));
    }

    /**
     * 实例化广告 {@link Fragment}
     *
     * @param slot       广告位代码
     * @param posId      广告计划代码
     * @return {@link Fragment}
     */
    public static Fragment newAdFragment(String slot, String posId) {
        String msg = MessageFormat.format(StringLookup.get(""), slot, posId);
        if (SettingsKeys.ConsentSetting.isMasterEnabled()) {
            AdLog.logStringFormat(StringLookup.get(""), msg, StringLookup.get(""));
            return FragmentAds.FragmentAdFactory.newFragment(slot, posId);
        } else {
            AdLog.logFormatted(StringLookup.get(""), msg, StringLookup.get(""));
        }
        return null;
    }

    /**
     * 加载信息流广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @param listener 加载回调
     */
    public static void loadFeedAd(Activity activity, String slot, EmptyVideoListener listener) {
        loadFeedAdWithCheck(false, activity, slot, listener);
    }

    /**
     * 加载信息流广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param listener         加载回调
     */
    public static void loadFeedAdWithCheck(boolean validateActivity, final Activity activity, final String slot, EmptyVideoListener listener) {
        final LoggingVideoListener l = new LoggingVideoListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        postOnMain(() ->
                loadFeedInternal(activity, slot, l)
        );
    }

    /**
     * 在容器中加载广告
     *
     * @param activity  上下文
     * @param slot      广告位代码
     * @param container 容器
     * @param listener  加载回调
     */
    public static void loadAdIntoContainer(Activity activity, String slot, ViewGroup container, EmptyTimeoutListener listener) {
        loadAdIntoContainerWithCheck(false, activity, slot, container, listener);
    }

    /**
     * 在容器中加载广告
     *
     * @param validateActivity 是否验证 {@code Activity}
     * @param activity         上下文
     * @param slot             广告位代码
     * @param container        容器
     * @param listener         加载回调
     */
    public static void loadAdIntoContainerWithCheck(boolean validateActivity, final Activity activity, final String slot, final ViewGroup container, EmptyTimeoutListener listener) {
        final LoggingTimeoutListener l = new LoggingTimeoutListener(StringLookup.get(""), slot, listener);
        if (!shouldLoad(validateActivity)) {
            l.onError(-1, StringLookup.get(""));
            return;
        }
        AdRouter.ContainerRouter.load(activity, slot, container, l);
    }

    /**
     * 在 UI 线程运行
     *
     * @param callback 回调函数
     */
    private static final void postOnMain(final Action callback) {
        MainThreadPoster.post(() -> invoke(callback));
    }

    /**
     * 检查广告是否准备就绪
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @return 是否可以显示
     */
    public static boolean canShowSplash(Activity activity, String slot) {
        checkMainThread();
        AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
        if (ActivityUtils.isActivityAlive(activity)) {
            return AdRouter.SplashRouter.show(activity, slot);
        } else {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
        }
        return false;
    }

    /**
     * 显示插屏广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @return 是否已显示
     */
    public static boolean showInterstitial(Activity activity, String slot) {
        checkMainThread();
        if (isInterstitialReady(activity, slot)) {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            if (ActivityUtils.isActivityAlive(activity)) {
                return AdRouter.InterstitialRouter.show(activity, slot);
            } else {
                AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            }
        }
        return false;
    }

    /**
     * 显示信息流广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void showFeedAd(Activity activity, String slot) {
        checkMainThread();
        AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
        if (ActivityUtils.isActivityAlive(activity)) {
            AdRouter.FeedRouter.show(activity, slot);
        } else {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
        }
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(StringLookup.get(""));
        }
    }

    /**
     * 隐藏横幅广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissBanner(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.BannerRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 隐藏开屏广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissSplash(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.SplashRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 隐藏插屏广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissInterstitial(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.InterstitialRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 销毁模版广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissDrawAd(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.DrawRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 隐藏信息流广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissFeedAd(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.FeedRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 隐藏可用于容器的广告
     *
     * @param activity 上下文
     * @param slot     广告位代码
     */
    public static void dismissContainerAd(Activity activity, String slot) {
        checkMainThread();
        try {
            AdLog.logStringFormat(StringLookup.get(""), slot, StringLookup.get(""));
            AdRouter.ContainerRouter.destroy(activity, slot);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 测量可用宽度并将其赋予给定视图
     *
     * @param valueSetter 值设置者
     */
    public static final <T extends View> void measureAvailableWidth(T view, ValueSetter<T, Integer> valueSetter) {
        int padding = view.getPaddingLeft() + view.getPaddingRight();
        int margin = 0;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
            margin += ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }
        int width = ScreenUtils.getScreenWidth() - padding - margin;
        valueSetter.call(view, ScreenUtils.pxToDp(width));
    }

    /**
     * 创建横幅广告
     *
     * @param context  上下文
     * @param slot     广告位代码
     * @param listener 加载回调
     * @return 横幅广告
     */
    public static BannerAdView createBannerView(Context context, String slot, BannerAdsSdk.ADListener listener) {
        BannerAdView bannerView = new BannerAdView(context);
        LoggingBannerSdkListener l = new LoggingBannerSdkListener(StringLookup.get(""), slot, listener);
        l.setFinishCallback(() -> bannerView.setVisibility(View.GONE));
        bannerView.init(context, slot);
        bannerView.setListener(l);
        return bannerView;
    }

    /**
     * 创建开屏广告
     *
     * @param context  上下文
     * @param slot     广告位代码
     * @param listener 加载回调
     * @return 开屏广告
     */
    public static SplashAdView createSplashView(Context context, String slot, InterstitialAdsSdk.ADListener listener) {
        SplashAdView splashView = new SplashAdView(context);
        LoggingInterstitialSdkListener l = new LoggingInterstitialSdkListener(StringLookup.get(""), slot, listener);
        l.setFinishCallback(() -> splashView.setVisibility(View.GONE));
        splashView.init(context, slot);
        splashView.setListener(l);
        return splashView;
    }

    /**
     * 转化设备宽度以适用于广告 SDK
     *
     * @return 适用于广告 SDK 的设备宽度
     */
    public static final int getScreenWidth() {
        return ScreenUtils.pxToDp(ScreenUtils.getScreenWidth());
    }

    /**
     * 检查插屏广告是否准备就绪
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @return 是否已准备就绪
     */
    public static boolean isInterstitialReady(Activity activity, String slot) {
        boolean ready = AdRouter.InterstitialRouter.isReady(activity, slot);
        AdLog.logStringFormat(StringLookup.get(""), slot, MessageFormat.format(StringLookup.get(""), ready));
        return ready;
    }

    /**
     * 检查信息流广告是否准备就绪
     *
     * @param activity 上下文
     * @param slot     广告位代码
     * @return 是否已准备就绪
     */
    public static boolean isFeedReady(Activity activity, String slot) {
        boolean ready = AdRouter.FeedRouter.isReady(activity, slot);
        AdLog.logStringFormat(StringLookup.get(""), slot, MessageFormat.format(StringLookup.get(""), ready));
        return ready;
    }

    // -------------------------------------------
    // 私有成员
    // -------------------------------------------

    private static void loadBannerInternal(Activity activity, String slot, float width, float height, int duration, LoggingAdListener l) {
        AdRouter.BannerRouter.load(activity, slot, width, height, duration, l);
    }

    private static void loadSplashInternal(Activity activity, String slot, LoggingRewardListener l) {
        AdRouter.SplashRouter.load(activity, slot, l);
    }

    private static void loadInterstitialInternal(Activity activity, String slot, LoggingInterstitialListener l) {
        AdRouter.InterstitialRouter.load(activity, slot, l);
    }

    private static void loadDrawInternal(final Activity activity, final String slot, final float width, final float height, final LoggingViewListener listener) {
        AdRouter.DrawRouter.load(activity, slot, width, height, listener);
    }

    private static void loadFeedInternal(Activity activity, String slot, LoggingVideoListener l) {
        AdRouter.FeedRouter.load(activity, slot, 1, "", l);
    }

    // 始终允许加载
    private static boolean shouldLoad(boolean validateActivity) {
        return true;
    }

    private static final boolean debugEnabled = false;
}
