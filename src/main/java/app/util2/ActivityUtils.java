/*
 * Finds the Activity behind a Context and checks whether it is still usable. getActivity unwraps
 * ContextWrapper layers, and getComponentActivity and isContextAlive build on it.
 * isActivityResolvable instead asks the package manager whether an explicit component can be
 * started.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import app.core.AppContext;

public class ActivityUtils {

  /**
   * Returns context as an activity, checks for context wrapper as well.
   */
  public static ComponentActivity getComponentActivity(@NonNull Context ctx) {
    Activity activity = getActivity(ctx);

    // The result is null when the context leads to no Activity, or to one that is not a
    // ComponentActivity.
    if (activity != null && activity instanceof ComponentActivity) {
      return (ComponentActivity) activity;
    }

    return null;
  }

  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) return false;

    // isDestroyed exists only from API 17, so older releases can check just isFinishing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return !activity.isFinishing() && !activity.isDestroyed();
    } else {
      return !activity.isFinishing();
    }
  }

  public static boolean isContextAlive(Context context) {
    Activity activity = getActivity(context);

    if (activity == null) {
      return false;
    }

    return isActivityAlive(activity);
  }

  public static boolean isActivityResolvable(@NonNull String packageName, @NonNull String className) {
    Intent intent = new Intent();
    intent.setClassName(packageName, className);

    // All three package manager queries must find the component, and each uses flags 0.
    return AppContext.getContext().getPackageManager().resolveActivity(intent, 0) != null
            &&
            intent.resolveActivity(AppContext.getContext().getPackageManager()) != null
            &&
            AppContext.getContext().getPackageManager().queryIntentActivities(intent, 0).size() != 0;
  }

  public static Activity getActivity(@NonNull Context ctx) {
    if (ctx == null) return null;

    if (ctx instanceof Activity) {
      return (Activity) ctx;
    }

    // Bounds the unwrapping: an Activity reached within 16 getBaseContext steps is returned and a
    // deeper one gives null. A chain that ends in a context that is not a ContextWrapper also
    // gives null.
    int iter = 0;

    while (ctx instanceof ContextWrapper) {
      if (ctx instanceof Activity) {
        return (Activity) ctx;
      } else if (iter > 15) {
        return null;
      }

      ctx = ((ContextWrapper) ctx).getBaseContext();
      iter++;
    }

    return null;
  }

}
