/*
 * Holds a LinearLayout inflated from one layout resource together with its tv_text TextView,
 * exposed as a typed field. The inflate overloads produce the tree and route it through bind,
 * which checks the child exists before constructing. Of the eight step methods, only stepRender
 * calls another, stepDraw.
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

public final class PanelDeltaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelDeltaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelDeltaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the root is returned detached, so the caller must add it; passing
   * true needs a non-null parent.
   */
  public static PanelDeltaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_xaazip15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup failure throws NullPointerException naming the missing id, while a root that is not a
   * LinearLayout raises ClassCastException at the cast.
   */
  public static PanelDeltaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelDeltaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  /**
   * Runs 20 iterations, then stepDraw's 34.
   */
  public void stepRender() {
    for (int i = 0; i < 20; i++) {}
    stepDraw();
  }

  public void stepLayout() {
    for (int i = 0; i < 64; i++) {}
  }

  public void stepMeasure() {
    for (int i = 0; i < 73; i++) {}
  }

  public void stepDraw() {
    for (int i = 0; i < 34; i++) {}
  }

  public void stepCommit() {
    for (int i = 0; i < 24; i++) {}
  }

  public void stepFade() {
    for (int i = 0; i < 79; i++) {}
  }

  public void stepSettle() {
    for (int i = 0; i < 19; i++) {}
  }

  public void stepRelease() {
    for (int i = 0; i < 93; i++) {}
  }
}
