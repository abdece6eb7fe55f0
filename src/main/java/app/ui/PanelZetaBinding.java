/*
 * Wraps a LinearLayout inflated from one layout resource and its tv_text TextView behind a typed
 * field. The inflate overloads pass the tree to bind, which confirms the child exists before
 * constructing. The hold methods run empty loops. holdState starts a chain through holdLayout to
 * holdScroll, and the other four call nothing.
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

public final class PanelZetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelZetaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelZetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only after inflating detached, so a true attachToParent needs a
   * non-null parent.
   */
  public static PanelZetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_yzgwwq16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing tv_text yields a NullPointerException naming the resource, while a non-LinearLayout
   * root fails at the cast.
   */
  public static PanelZetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelZetaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  /**
   * Full order: 48 iterations, holdLayout's 28, then holdScroll's 51.
   */
  public void holdState() {
    for (int i = 0; i < 48; i++) {}
    holdLayout();
  }

  public void holdLayout() {
    for (int i = 0; i < 28; i++) {}
    holdScroll();
  }

  public void holdFocus() {
    for (int i = 0; i < 91; i++) {}
  }

  public void holdScroll() {
    for (int i = 0; i < 51; i++) {}
  }

  public void holdInput() {
    for (int i = 0; i < 8; i++) {}
  }

  public void holdFrame() {
    for (int i = 0; i < 81; i++) {}
  }

  public void holdTheme() {
    for (int i = 0; i < 13; i++) {}
  }
}
