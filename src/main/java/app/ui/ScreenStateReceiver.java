/*
 * A single process-wide instance listens to the app's process lifecycle and to broadcasts, and
 * launches MainActivity when conditions allow. init must run first: it stores the Application and
 * subscribes the instance as an observer, and the lifecycle ON_CREATE callback then registers the
 * receiver on that Application. Only the trigger action leads to checkAndShow, which requires the
 * toggle setting, optional-feature consent, an interactive screen and neither MainActivity nor
 * PopupActivity already in the stack. Resume and pause callbacks flip a foreground flag.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;

import app.strings.StringLookup;
import lib.android.common.Logger;
import app.prefs2.SettingsKeys;
import lib.remote.base.common.event.ActionConstants;
import app.ads.EventReporter;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import platform.app.core.ProcessState;

import app.feature.popup.page.PopupActivity;
import app.feature.popup.page.PopupActions;

/**
 * 监听广播并在满足条件时显示界面
 */
public class ScreenStateReceiver extends BroadcastReceiver implements LifecycleObserver {

    /**
     * 广播标记
     */
    private static final String FILTER_ACTION = StringLookup.lookup("");

    /**
     * 单例模式持有类
     */
    private static ScreenStateReceiver instance = null;

    private static final int PROBE_CODE = 100;

    private static final int RETRY_CODE = 101;

    /**
     * app内部是否处于前台状态 false:否
     */
    private boolean resumed = false;

    /**
     * 获取application对象
     */
    private Application app;

    /**
     * Runs through the lifecycle observer added in register. It relies on app having been set
     * there, because registerReceiver is called on it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.debug(StringLookup.lookup(""));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionConstants.Receiver.ACTION_TRIGGER);

        intentFilter.addAction(PopupActions.ACTION_PRIMARY);
        intentFilter.addAction(PopupActions.ACTION_SECONDARY);

        intentFilter.addAction(StringLookup.lookup(""));
        intentFilter.addAction(FILTER_ACTION);

        // Several actions are registered, but onReceive acts only on ACTION_TRIGGER; the others
        // are just logged.
        app.registerReceiver(this, intentFilter);
    }

    /**
     * 注册应用生命周期监听
     */
    private void register(Application application) {
        // Registration happens at most once, and only in the main process. A second call, or a
        // call from another process, leaves app unchanged and adds no observer.
        if ((app == null) && ProcessState.isMainProcess()) {
            app = application;

            ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
        }
    }


    /**
     * Creates the instance lazily, rechecking inside the class lock so that concurrent first calls
     * create only one.
     */
    public static final ScreenStateReceiver get() {
        if (instance == null) {
            synchronized (ScreenStateReceiver.class) {
                if (instance == null) {
                    instance = new ScreenStateReceiver();
                }
            }
        }

        return instance;
    }

    public static final void init(Application application) {
        ScreenStateReceiver.get().register(application);
    }

    /**
     * clazz only labels the log line. The result depends solely on whether MainActivity or
     * PopupActivity is currently in the activity stack, and the first match returns false.
     */
    private static final synchronized boolean isNoOwnScreenOpen(Class<? extends Activity> clazz) {
        final List<Class<? extends Activity>> screens = new ArrayList<>();

        screens.add(MainActivity.class);
        screens.add(PopupActivity.class);

        for (Class<? extends Activity> cls : screens) {
            if (ActivityUtils.isActivityExistsInStack(cls)) {
                Logger.infoFormat(StringLookup.lookup(""), clazz.getSimpleName(), cls.getSimpleName());

                return false;
            }
        }
        return true;
    }

    /**
     * The checks run in order: toggle setting, optional-feature consent, screen interactivity, own
     * screens. The first failing check returns false. A null PowerManager skips the interactivity
     * check instead of blocking display.
     */
    public static final synchronized boolean canShow(Class<? extends Activity> clazz) {
        if (!SettingsKeys.ToggleSetting.isEnabled()) {
            Logger.info(StringLookup.lookup(""));
            return false;
        }

        if (!SettingsKeys.ConsentSetting.isOptionalFeatureEnabled()) {
            Logger.info(StringLookup.lookup(""));
            return false;
        }

        //屏幕未处于交互状态
        PowerManager pm = (PowerManager) AppContext.get().getSystemService(StringLookup.lookup(""));
        if (pm != null && !pm.isInteractive()) {
            Logger.info(StringLookup.lookup(""));
            return false;
        }

        return isNoOwnScreenOpen(clazz);
    }

    /**
     * 判断条件并显示界面
     */
    private final void checkAndShow() {
        Logger.debug(StringLookup.lookup(""));
        // Every call records event 620308 before any check. Toggle-off records 620336 and a
        // non-interactive screen records 620309, while consent-off returns without an event.
        EventReporter.track(620308);

        if (!SettingsKeys.ToggleSetting.isEnabled()) {
            Logger.info(StringLookup.lookup(""));
            EventReporter.track(620336);

            return;
        }

        if (!SettingsKeys.ConsentSetting.isOptionalFeatureEnabled()) {
            Logger.info(StringLookup.lookup(""));
            return;
        }

        //屏幕未处于交互状态
        final PowerManager pm = (PowerManager) AppContext.get().getSystemService(StringLookup.lookup(""));
        if (pm != null && !pm.isInteractive()) {
            Logger.info(StringLookup.lookup(""));
            EventReporter.track(620309);

            return;
        }

        // canShow repeats the three checks above and adds the activity-stack check, so
        // MainActivity is launched only when none of its own screens is open.
        if (canShow(MainActivity.class)) {
            Logger.debug(StringLookup.lookup(""));

            //去显示界面了
            MainActivity.launch();
        }
    }

    /**
     * 触发一次检查
     */
    public void refresh() {
        checkAndShow();
    }

    /**
     * 反注册广播
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger.debug(StringLookup.lookup(""));

        /*注销广播*/
        app.unregisterReceiver(this);
        // Removes the observer after unregistering, so the receiver and the lifecycle subscription
        // are released together.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    /**
     * 返回前台触发函数标记
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Logger.debug(StringLookup.lookup(""));

        resumed = true;
    }

    /**
     * 处理广播事件
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.debugFormat(StringLookup.lookup(""), action);

        if (ActionConstants.Receiver.ACTION_TRIGGER.equals(action)) {
            // Dispatches to the singleton rather than this, which is the same object when
            // registration came from onCreate.
            ScreenStateReceiver.get().checkAndShow();

        } else {
            Logger.infoFormat(StringLookup.lookup(""), action);
        }
    }

    /**
     * 离开前台触发函数标记
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Logger.debug(StringLookup.lookup(""));

        resumed = false;
    }

    public void tickIdle() {
        for (int i = 0; i < 65; i++) {}
    }

    public void tickPause() {
        for (int i = 0; i < 49; i++) {}
    }

    public void tickWait() {
        for (int i = 0; i < 99; i++) {}
    }

    public void tickHold() {
        for (int i = 0; i < 85; i++) {}
    }

    public void tickRest() {
        for (int i = 0; i < 77; i++) {}
    }

}
