/*
 * Shows custom toasts by inflating R.layout.toast_view, setting its icon, text color and
 * background, and displaying it through one Toast kept in a static field. Every public method ends
 * in showToast. showSuccess, showWarning, showError and showInfo each pick a mipmap icon through
 * IconLoader and pair the shared base background with a text color for that kind. showNormal and
 * showWithBackground use the base or a given background with white text. The shorter overloads
 * fill in a duration of 0 and a default flag, then delegate to the longest form.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.strings.StringLookup;

import com.voiceweather.fzcx.R;

@SuppressLint("InflateParams")
public class ToastUtil {

    private final static String tag = StringLookup.get("");
    /**
     * Created on the first showToast call with that call's context and reused afterwards, so each
     * later call replaces the view and duration of this same Toast.
     */
    private static Toast toast;

    /**
     * These colors are parsed once, when the class initializes. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, and that would make class
     * initialization fail.
     */
    @ColorInt
    private final static int colorBase = Color.parseColor(StringLookup.get(""));
    @ColorInt
    private final static int colorSuccess = Color.parseColor(StringLookup.get(""));
    @ColorInt
    private final static int colorWarning = Color.parseColor(StringLookup.get(""));
    @ColorInt
    private final static int colorError = Color.parseColor(StringLookup.get(""));
    @ColorInt
    private final static int colorInfo = Color.parseColor(StringLookup.get(""));

    private ToastUtil() {
    }


    /**
     * Resolves the drawable resource through IconLoader and passes every other argument to
     * showToast unchanged.
     */
    public static void showWithIconRes(
            @NonNull Context context, @NonNull CharSequence content,
            @DrawableRes int resource, @ColorInt int backgroundColor, @ColorInt int color,
            int time, boolean tip, boolean animate) {
        Drawable iconDrawableRes = IconLoader.load(context, resource);
        showToast(context, content, iconDrawableRes, backgroundColor, color, time, tip, animate);
    }

    public static void showToast(
            @NonNull Context context, @NonNull CharSequence content, Drawable icon,
            @ColorInt int backgroundColor, @ColorInt int color, int time, boolean tip, boolean animate) {
        if (toast == null) {
            toast = new Toast(context);
        }
        // A fresh view is inflated with no parent on each call, so nothing from an earlier toast's
        // view carries over. The ids toast_icon and toast_text must exist in that layout, or the
        // setters below throw NullPointerException on the null lookups.
        final View toastView = View.inflate(context, R.layout.toast_view, null);
        ImageView iv = toastView.findViewById(R.id.toast_icon);
        TextView tv = toastView.findViewById(R.id.toast_text);
        tv.setText(content);
        tv.setTextColor(color);
        iv.setImageDrawable(icon);
        toastView.setBackgroundColor(backgroundColor);
        toast.setView(toastView);
        // time goes straight to Toast.setDuration, where 0 is Toast.LENGTH_SHORT and 1 is
        // LENGTH_LONG; the convenience overloads pass 0.
        toast.setDuration(time);
        toast.show();
    }

    public static void showWithBackground(
            @NonNull Context context, @NonNull CharSequence content, Drawable icon,
            @ColorInt int backgroundColor, int time, boolean tip) {
        // Text is always white here, and showNormal reaches this method with colorBase as the
        // background.
        showToast(context, content, icon, backgroundColor, Color.WHITE, time, tip, false);
    }

    public static void showSuccess(@NonNull Context context, @NonNull CharSequence str) {
        showSuccess(context, str, 0);
    }

    public static void showSuccess(@NonNull Context context, @NonNull CharSequence str, int time) {
        showSuccess(context, str, time, true);
    }

    /**
     * Text color is colorSuccess on the colorBase background; showWarning, showError and showInfo
     * below follow the same pattern with their own icon and color.
     */
    public static void showSuccess(@NonNull Context context, @NonNull CharSequence str, int time, boolean tip) {
        showToast(context, str, IconLoader.load(context, R.mipmap.ic_toast_success), colorBase, colorSuccess, time, tip, true);
    }

    public static void showWarning(@NonNull Context context, @NonNull CharSequence str) {
        showWarning(context, str, 0);
    }

    public static void showWarning(@NonNull Context context, @NonNull CharSequence str, int time) {
        showWarning(context, str, time, true);
    }

    public static void showWarning(@NonNull Context context, @NonNull CharSequence str, int time, boolean tip) {
        showToast(context, str, IconLoader.load(context, R.mipmap.ic_toast_warning), colorBase, colorWarning, time, tip, true);
    }

    /**
     * Passes a null icon, which setImageDrawable turns into an empty ImageView.
     */
    public static void showNormal(@NonNull Context context, @NonNull CharSequence str) {
        showNormal(context, str, 0, null, false);
    }

    public static void showNormal(@NonNull Context context, @NonNull CharSequence str, int time) {
        showNormal(context, str, time, null, false);
    }

    /**
     * Unlike the showNormal overloads, both showNormalWithIcon overloads pass true as the flag.
     */
    public static void showNormalWithIcon(@NonNull Context context, @NonNull CharSequence str, int time, Drawable icon) {
        showNormal(context, str, time, icon, true);
    }

    public static void showNormal(@NonNull Context context, @NonNull CharSequence str, int time, Drawable icon, boolean tip) {
        showWithBackground(context, str, icon, colorBase, time, tip);
    }

    public static void showNormalWithIcon(@NonNull Context context, @NonNull CharSequence str, Drawable icon) {
        showNormal(context, str, 0, icon, true);
    }

    public static void showError(@NonNull Context context, @NonNull CharSequence str) {
        showError(context, str, 0);
    }

    public static void showError(@NonNull Context context, @NonNull CharSequence str, int time) {
        showError(context, str, time, true);
    }

    public static void showError(@NonNull Context context, @NonNull CharSequence str, int time, boolean tip) {
        showToast(context, str, IconLoader.load(context, R.mipmap.ic_toast_error), colorBase, colorError, time, tip, true);
    }

    public static void showInfo(@NonNull Context context, @NonNull CharSequence str) {
        showInfo(context, str, 0);
    }

    public static void showInfo(@NonNull Context context, @NonNull CharSequence str, int time) {
        showInfo(context, str, time, true);
    }

    public static void showInfo(@NonNull Context context, @NonNull CharSequence str, int time, boolean tip) {
        showToast(context, str, IconLoader.load(context, R.mipmap.ic_toast_info), colorBase, colorInfo, time, tip, true);
    }

}
