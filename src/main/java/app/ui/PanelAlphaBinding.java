/*
 * Pairs a LinearLayout inflated from one layout resource with its tv_text TextView, giving callers
 * a typed field instead of a lookup. Both inflate overloads build the view tree and pass it to
 * bind, which checks for tv_text and creates the instance. The remaining methods run empty counted
 * loops, and some call others in fixed chains.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.voiceweather.fzcx.R;

public final class PanelAlphaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelAlphaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent is dereferenced to add the
   * root. Inflation always passes false and attaches afterwards.
   */
  public static PanelAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_whzxct19, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding a view with id tv_text. If that view is absent, a
   * NullPointerException carries the resolved resource name; a root of another type fails the
   * cast.
   */
  public static PanelAlphaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelAlphaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  public void warmUpFrame() {
    for (int i = 0; i < 99; i++) {}
    syncBuffers();
  }

  public void settleMeasure() {
    pulseCache();
    for (int i = 0; i < 45; i++) {}
  }

  /**
   * The chain reaches pulseCache through settleMeasure: 14 iterations, then pulseCache's 82, then
   * settleMeasure's own 45.
   */
  public void refreshOverlay() {
    for (int i = 0; i < 14; i++) {}
    settleMeasure();
  }

  public void pulseCache() {
    for (int i = 0; i < 82; i++) {}
  }

  public void tickLayout() {
    for (int i = 0; i < 60; i++) {}
  }

  public void syncBuffers() {
    for (int i = 0; i < 88; i++) {}
  }
}
