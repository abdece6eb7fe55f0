/*
 * Reports whether the app may post notifications and opens a screen where the user can change
 * that. areNotificationsEnabled combines the AndroidX answer with a reflective platform query
 * chosen by API level, and treats very old releases as always enabled. openNotificationSettings
 * picks an explicit activity by comparing the lowercased device manufacturer with looked-up names.
 * A failed launch on any path ends in startSettingsIntent, which itself retries once with a
 * generic intent. All names used for reflection, components, actions and extras come from
 * StringLookup.
 */
package app.util2;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import app.strings.StringLookup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lib.android.common.Logger;
import lib.android.common.function.Action;

public class NotificationSettings {
  /**
   * Finds by reflection an AppOpsManager method taking (int, int, String) and a static int field.
   * It invokes the method with that field's value, the app uid and the package, and compares the
   * result with MODE_ALLOWED. Any exception leaves the answer false.
   */
  private static boolean checkAppOps(Context context) {
    StringLookup.get("");
    StringLookup.get("");

    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringLookup.get(""));
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;

    boolean allowed = false;

    try {
      Class appOpsClass = Class.forName(AppOpsManager.class.getName());
      String opMethodName = StringLookup.get("");
      Method opMethod = appOpsClass.getMethod(opMethodName, int.class, int.class, String.class);
      Field opField = appOpsClass.getDeclaredField(StringLookup.get(""));
      int value = (Integer) opField.get(Integer.class);
      allowed = ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
    } catch (Exception e) {
    }

    return allowed;
  }

  /**
   * Gets an inner service object through a no-argument declared method of NotificationManager,
   * then calls that object's (String, int) method with the package and uid; setAccessible lets
   * non-public methods run. Any failure returns true, including a null result, whose unboxing
   * throws inside the try.
   */
  private static boolean checkNotificationManager(Context context) {
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;

    try {
      NotificationManager mNotification = (NotificationManager) context.getSystemService(StringLookup.get(""));
      String sServiceObject = StringLookup.get("");
      Method method = null;

      method = mNotification.getClass().getDeclaredMethod(sServiceObject);
      method.setAccessible(true);
      Object serverService = method.invoke(mNotification);

      String sSetting = StringLookup.get("");
      Class serviceClass = serverService.getClass();
      method = serviceClass.getDeclaredMethod(sSetting, String.class, int.class);
      method.setAccessible(true);
      return (Boolean) method.invoke(serverService, pkg, uid);
    } catch (Exception e) {
      return true;
    }
  }

  public static boolean areNotificationsEnabled(Context context) {
    NotificationManagerCompat m = NotificationManagerCompat.from(context);
    boolean isEnabled = m.areNotificationsEnabled();

    int currentapiVersion = Build.VERSION.SDK_INT;
    // Example: on API 23 both the AndroidX answer and checkAppOps must be true, so a reflection
    // failure reports disabled. The same failure on API 26 or later returns true from
    // checkNotificationManager, which leaves the AndroidX answer in charge.
    if (currentapiVersion < 19) {
      return true;
    } else if (currentapiVersion < 26) {// when >= 19 but <=25
      return isEnabled && checkAppOps(context);
    } else {
      return isEnabled && checkNotificationManager(context);
    }
  }

  @Deprecated
  public static void openNotificationSettings(final Context context) {
    Logger.log(StringLookup.get(""), StringLookup.get(""));
    // The manufacturer is lowercased before each comparison, so a looked-up name matches only if
    // it is lowercase.
    String manufacturer = Build.MANUFACTURER;
    if (manufacturer.toLowerCase().equals(StringLookup.get(""))) {
      Logger.log(StringLookup.get(""), StringLookup.get(""));
      Intent localIntent = new Intent();
      ComponentName componentName = new ComponentName(StringLookup.get(""), StringLookup.get(""));
      Bundle extras = new Bundle();
      // This needs the app label to be a string resource; getString runs outside the try, so a
      // failure here propagates before any launch.
      extras.putString(StringLookup.get(""), context.getResources().getString(context.getApplicationInfo().labelRes));
      extras.putString(StringLookup.get(""), context.getPackageName());
      extras.putString(StringLookup.get(""), StringLookup.get(""));
      localIntent.putExtras(extras);
      localIntent.setComponent(componentName);
      // FLAG_ACTIVITY_NEW_TASK is required because context need not be an Activity; starting an
      // activity from a non-Activity context without it throws.
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(localIntent);
      } catch (Exception e) {
        e.printStackTrace();
        startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      return;
    } else if (manufacturer.toLowerCase().equals(StringLookup.get(""))) {
      Logger.log(StringLookup.get(""), StringLookup.get(""));
      // This branch tries three launches in turn: the action-based component intent, then a bare
      // component intent with an empty bundle, then startSettingsIntent.
      Intent intent = new Intent();
      intent.setComponent(new ComponentName(StringLookup.get(""), StringLookup.get("")));
      intent.setAction(StringLookup.get(""));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra(StringLookup.get(""), context.getPackageName());
      intent.putExtra(StringLookup.get(""), context.getApplicationInfo().name);
      try {
        context.startActivity(intent);

        Logger.log(StringLookup.get(""), StringLookup.get(""));
      } catch (Exception e) {
        Logger.log(StringLookup.get(""), StringLookup.get(""));
        Intent localIntent = new Intent();
        ComponentName comp = new ComponentName(StringLookup.get(""), StringLookup.get(""));
        Bundle extras = new Bundle();
        localIntent.putExtras(extras);
        localIntent.setComponent(comp);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          context.startActivity(localIntent);
          Logger.log(StringLookup.get(""), StringLookup.get(""));
        } catch (Exception e0) {
          Logger.log(StringLookup.get(""), StringLookup.get(""));
          startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
      }
      return;
    } else if (manufacturer.toLowerCase().equals(StringLookup.get(""))) {
      Logger.log(StringLookup.get(""), StringLookup.get(""));

      Intent returnIntent = new Intent();
      ComponentName component = new ComponentName(StringLookup.get(""), StringLookup.get(""));
      returnIntent.putExtras(new Bundle());
      returnIntent.setComponent(component);
      returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(returnIntent);
      } catch (Exception e) {
        startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      return;
    } else if (manufacturer.toLowerCase().equals(StringLookup.get(""))) {
      Logger.log(StringLookup.get(""), StringLookup.get(""));
      Intent intent = new Intent();
      ComponentName componentName = new ComponentName(StringLookup.get(""), StringLookup.get(""));
      intent.putExtras(new Bundle());
      intent.setComponent(componentName);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(intent);
      } catch (Exception e) {
        startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
      }
    } else {
      Logger.log(StringLookup.get(""), StringLookup.get(""));
      startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
      }
    }, 500);
  }

  private static void startSettingsIntent(Context context, int intentFlag) {
    Intent intent = new Intent();
    Logger.log(StringLookup.get(""), String.valueOf(Build.VERSION.SDK_INT));

    // Only the package is passed from API 26 up; API 21 to 25 also passes the uid.
    if (Build.VERSION.SDK_INT >= 26) {
      intent.setAction(StringLookup.get(""));
      intent.putExtra(StringLookup.get(""), context.getPackageName());
    } else if (Build.VERSION.SDK_INT >= 21) {
      intent.setAction(StringLookup.get(""));
      intent.putExtra(StringLookup.get(""), context.getPackageName());
      intent.putExtra(StringLookup.get(""), context.getApplicationInfo().uid);
    } else if (Build.VERSION.SDK_INT == 19) {
      intent.setAction(StringLookup.get(""));
      intent.addCategory(StringLookup.get(""));
      intent.setData(Uri.parse(StringLookup.get("") + context.getPackageName()));
    } else if (Build.VERSION.SDK_INT >= 9) {
      intent.setAction(StringLookup.get(""));
      intent.setData(Uri.fromParts(StringLookup.get(""), context.getPackageName(), null));
    } else if (Build.VERSION.SDK_INT <= 8) {
      intent.setAction(StringLookup.get(""));
      intent.setClassName(StringLookup.get(""), StringLookup.get(""));
      intent.putExtra(StringLookup.get(""), context.getPackageName());
    }
    // Set after the branches so it applies to whichever intent was built; setFlags replaces any
    // flags already on the intent.
    intent.setFlags(intentFlag);
    try {
      context.startActivity(intent);
      Logger.log(StringLookup.get(""), StringLookup.get(""));
    } catch (Exception e0) {
      Logger.log(StringLookup.get(""), StringLookup.get(""));
      e0.printStackTrace();
      // A fresh intent is built so no earlier action, category, class or extras carry over; a
      // second failure is only logged and the method returns normally.
      intent = new Intent(StringLookup.get(""));
      intent.setData(Uri.fromParts(StringLookup.get(""), context.getPackageName(), null));
      intent.setFlags(intentFlag);
      try {
        context.startActivity(intent);
        Logger.log(StringLookup.get(""), StringLookup.get(""));
      } catch (Exception e) {
        Logger.log(StringLookup.get(""), StringLookup.get(""));
      }
    }
  }

  public static void openSettings(Context context) {
    openSettingsWithCallback(context, null);
  }

  public static void openSettingsWithCallback(Context context, final Action callback) {
    Logger.info(StringLookup.get(""));
    openNotificationSettings(context);
  }
}
