/*
 * Static helpers that either post a value event to the shared event bus or start one of the app's
 * activities with its extras. Every extra key and intent action is looked up through StringLookup
 * rather than written inline. The methods keep no state and can be called in any order. Each
 * activity-opening method returns silently when it gets a null activity.
 */
package ads.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;

import app.strings.StringLookup;
import app.util2.PackageUtils;
import app.holder.EventBusHolder;
import app.ads.EventReporter;

import app.ui.AlertDetailActivity;
import app.ui.EditActivity;
import app.ui.CityManagerActivity;
import app.ui.AboutActivity2;
import app.ui.SettingsActivity2;
import app.ui.WeatherResponse;
import app.ui.CityInfo;
import app.ui.WebViewActivity;
import app.ui.ValueEvent;

import androidx.annotation.NonNull;

/**
 * 意图跳转
 */
public class IntentRouter {

    /**
     * 发送长事件
     */
    public static void sendLongEvent(long value) {
        // The event carries only the given value under a key looked up from StringLookup, and any
        // subscriber on the shared bus receives it.
        EventBusHolder.getEventBus().post(new ValueEvent<>(StringLookup.get(""), value));
    }

    /**
     * 发送整数事件
     */
    public static void sendIntEvent(CityInfo city, int value) {
        EventBusHolder.getEventBus().post(new ValueEvent<>(StringLookup.get(""), value));
    }

    /**
     * 打开关于页
     *
     * @param context 活动内容
     */
    public static void openAbout(@NonNull Activity context) {
        // @NonNull is not enforced at runtime, so this check is what turns a null activity into a
        // no-op instead of a crash.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AboutActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 打开详细信息页
     */
    public static void openDetailPage(@NonNull Activity context, WeatherResponse.BeanAlert.BeanItem beanItem, CityInfo city) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AlertDetailActivity.class);
        Bundle bundle = new Bundle();
        // If either put throws, the error is only printed and the activity still starts. A failure
        // in putSerializable skips the city extra as well.
        try {
            bundle.putSerializable(StringLookup.get(""), beanItem);
            bundle.putParcelable(StringLookup.get(""), city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开应用程序详细设置
     */
    public static void openAppDetailSettings(Activity context, Fragment fragment) {
        Intent intent = new Intent(StringLookup.get(""));

        // When both arguments are given, the fragment wins and receives the result for request
        // code 1. When both are null, nothing starts.
        if (fragment != null) { // fragment优先处理
            intent.setData(Uri.fromParts(StringLookup.get(""), PackageUtils.getPackageName(fragment.getContext()), null));
            fragment.startActivityForResult(intent, 1);
        } else if (context != null) {
            intent.setData(Uri.fromParts(StringLookup.get(""), PackageUtils.getPackageName(context), null));
            context.startActivityForResult(intent, 1);
        }
    }

    /**
     * 打开编辑页
     */
    public static void openEditPage(@NonNull Activity context, WeatherResponse beanTodayWeather, CityInfo city) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Both objects travel as JSON strings from GsonUtils, so the receiving screen must parse
        // them back into the same types.
        bundle.putString(StringLookup.get(""), GsonUtils.toJson(beanTodayWeather));
        bundle.putString(StringLookup.get(""), GsonUtils.toJson(city));

        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开城市管理页
     */
    public static void openCityManager(@NonNull Activity context) {
        // Tracking runs before the null check, so the event is reported even when no page opens.
        EventReporter.track(610021);
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CityManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开设置页
     */
    public static void openSettings(@NonNull Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingsActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 打开网页
     */
    public static void openWebView(@NonNull Activity context, String url) {
        if (context == null) {
            return;
        }

        //打开 webView
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The url is passed on unchanged, including null.
        bundle.putString(StringLookup.get(""), url);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
