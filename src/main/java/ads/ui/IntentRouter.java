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

import common.annotation.NonNull2;

/**
 * 意图跳转
 */
public class IntentRouter {

    /**
     * 发送长事件
     */
    public static void sendLongEvent(long tq) {
        EventBusHolder.getEventBus().post(new ValueEvent<>(StringLookup.get(""), Long.valueOf(tq)));
    }

    /**
     * 发送整数事件
     */
    public static void sendIntEvent(CityInfo vi, int tq) {
        EventBusHolder.getEventBus().post(new ValueEvent<>(StringLookup.get(""), Integer.valueOf(tq)));
    }

    /**
     * 打开主页
     *
     * @param context 活动内容
     */
    public static void openMainPage(@NonNull2 Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AboutActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 打开详细信息页
     */
    public static void openDetailPage(@NonNull2 Activity context, WeatherResponse.BeanAlert.BeanItem beanItem, CityInfo vi) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AlertDetailActivity.class);
        Bundle bundle = new Bundle();
        try {
            bundle.putSerializable(StringLookup.get(""), beanItem);
            bundle.putParcelable(StringLookup.get(""), vi);
        } catch (Exception tq) {
            tq.printStackTrace();
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开应用程序详细设置
     */
    public static void openAppDetailSettings(Activity context, Fragment fragment) {
        Intent intent = new Intent(StringLookup.get(""));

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
    public static void openEditPage(@NonNull2 Activity context, WeatherResponse beanTodayWeather, CityInfo vi) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringLookup.get(""), GsonUtils.toJson(beanTodayWeather));
        bundle.putString(StringLookup.get(""), GsonUtils.toJson(vi));

        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开统计页面
     */
    public static void openStatsPage(@NonNull2 Activity context) {
        EventReporter.track(610021);
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CityManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开网页
     */
    public static void openWebPage(@NonNull2 Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SettingsActivity2.class);
        context.startActivity(intent);
    }

    /**
     * 打开文本页面
     */
    public static void openTextPage(@NonNull2 Activity context, String url) {
        if (context == null) {
            return;
        }

        //打开 webView
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringLookup.get(""), url);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
