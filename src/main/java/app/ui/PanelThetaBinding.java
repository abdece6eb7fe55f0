/*
 * Ties a LinearLayout inflated from one layout resource to its tv_text TextView so callers use a
 * typed field. The inflate overloads build the tree and delegate to bind, which checks the child
 * before constructing. The spin methods run empty loops. spinUp and spinDown both reach spinOnce,
 * but in opposite order relative to their own loops.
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

public final class PanelThetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelThetaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelThetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added afterwards only when attachToParent is true, which
   * then requires a non-null parent.
   */
  public static PanelThetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_zvogcd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing tv_text makes the block exit and throw NullPointerException carrying the resource
   * name. A root that is not a LinearLayout fails the cast.
   */
  public static PanelThetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelThetaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  /**
   * Loop first (83 iterations), then spinOnce (97).
   */
  public void spinUp() {
    for (int i = 0; i < 83; i++) {}
    spinOnce();
  }

  /**
   * spinOnce (97) runs before this method's own 78 iterations.
   */
  public void spinDown() {
    spinOnce();
    for (int i = 0; i < 78; i++) {}
  }

  public void spinOnce() {
    for (int i = 0; i < 97; i++) {}
  }

  public void spinFast() {
    for (int i = 0; i < 98; i++) {}
  }

  public void spinSlow() {
    for (int i = 0; i < 62; i++) {}
  }

  public void spinIdle() {
    for (int i = 0; i < 47; i++) {}
  }
}
