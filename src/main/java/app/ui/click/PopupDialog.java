/*
 * Dialog driven by a DialogConfig, which picks its theme, layout, cancel rules, background binding
 * and dismiss hook. In full-screen mode the config layout is inflated into a frame whose
 * background image dismisses the dialog on tap. Otherwise the config layout is the whole content.
 * show and dismiss act only while the context is alive, and show defers to the activity content
 * view's queue when there is one. The two cancel setters keep the local flags consistent for
 * back-key and background-tap handling.
 */
package app.ui.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util2.ActivityUtils;
import com.voiceweather.fzcx.R;
import client.ui.DialogConfig;

public class PopupDialog extends Dialog {
	private DialogConfig config;
	private boolean cancelable = true;
	private boolean canceledOnTouchOutside = true;

	public PopupDialog(@NonNull Context context, DialogConfig config) {
		// An explicit non-zero themeResId wins. Otherwise full-screen configs get the full-screen
		// style and the rest get the base style.
		super(context, (config.themeResId != 0) ? config.themeResId
				: (config.fullScreen ? R.style.FullScreenDialogStyle : R.style.BaseDialogStyle));
		this.config = config;
	}

	private void initViews() {
		setContentView(R.layout.dialog_frame);
		setupWindow();
		ViewGroup layout_DialogRoot = findViewById(R.id.layout_DialogRoot);
		View view = LayoutInflater.from(getContext()).inflate(config.layoutResId, layout_DialogRoot, true);
		ImageView view_DialogBackground = findViewById(R.id.view_DialogBackground);
		view_DialogBackground.setOnClickListener((clicked) -> onBackgroundClick(clicked));
		// The empty listener makes the content clickable, so taps on it are consumed there instead
		// of reaching the background view.
		view.setOnClickListener((clicked) -> {
		});
	}

	private void onBackgroundClick(View view_DialogBackground) {
		if (canceledOnTouchOutside) {
			dismiss();
		}
	}

	private void onDismissed(DialogInterface dialog) {
		config.onDismiss(this);
	}

	private void showSafely() {
		superShow();
	}

	private void superShow() {
		try {
			super.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismiss() {
		// Skipped when ActivityUtils reports the context is no longer alive.
		if (ActivityUtils.isContextAlive(getContext())) {
			super.dismiss();
		}
	}

	public void setupWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (config == null) {
			return;
		}
		if (config.fullScreen) {
			initViews();
		} else {
			setContentView(config.layoutResId);
		}
		// Runs after the content view is set, so the config can find its views. The dismiss
		// listener is attached afterwards.
		this.config.onCreated(this);
		setOnDismissListener((dialog) -> onDismissed(dialog));
	}

	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
		// Returning true marks the back key as handled, so the dialog stays open.
		if (cancelable == false && keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (config == null) {
			return;
		}
		// The config flags are reapplied on every start, overriding whatever the setters set
		// earlier.
		setCancelable(config.cancelable);
		setCanceledOnTouchOutside(config.canceledOnTouchOutside);
		// In non-full-screen mode the frame layout is not used, so the binder may receive null.
		ImageView view_DialogBackground = findViewById(R.id.view_DialogBackground);
		DialogConfig.BackgroundBinder backgroundBinder = config.backgroundBinder;
		if (backgroundBinder != null) {
			backgroundBinder.bind(view_DialogBackground);
		}
	}

	@Override
	public void setCancelable(boolean flag) {
		super.setCancelable(flag);
		cancelable = flag;
		// A dialog that cannot be cancelled also cannot be cancelled by an outside touch, which
		// keeps the two flags consistent.
		if (flag == false) {
			canceledOnTouchOutside = false;
		}
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
		// For example, setCancelable(false) followed by setCanceledOnTouchOutside(true) turns
		// cancelable back to true.
		if (cancel && !cancelable) {
			cancelable = true;
		}
		canceledOnTouchOutside = cancel;
	}

	@Override
	public void show() {
		if (ActivityUtils.isContextAlive(getContext())) {
			Activity activity = ActivityUtils.getActivity(getContext());
			if (activity == null) {
				superShow();
			} else {
				View view = activity.findViewById(android.R.id.content);
				if (view != null) {
					// Posting to the content view delays showing until that view's queued work has
					// run. showSafely then catches anything super.show() throws.
					view.post(() -> showSafely());
				} else {
					superShow();
				}
			}
		}
	}
}
