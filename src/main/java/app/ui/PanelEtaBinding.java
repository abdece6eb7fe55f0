/*
 * Binds a LinearLayout inflated from one layout resource to its tv_text TextView for typed access.
 * The inflate overloads pass the tree to bind, which validates the child before constructing. The
 * schedule methods run empty loops, and two of them start call chains: scheduleFrame descends
 * through scheduleLayout and scheduleMeasure to scheduleSync, and scheduleDraw ends in
 * scheduleFlush.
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

public final class PanelEtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelEtaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelEtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens only after inflation, through parent.addView. A true attachToParent
   * therefore requires a non-null parent.
   */
  public static PanelEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_zlccin13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing tv_text breaks out of the block to throw NullPointerException with the resource
   * name. A non-LinearLayout root fails the cast instead.
   */
  public static PanelEtaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelEtaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  /**
   * Order of a full call: 11 iterations here, 31 in scheduleLayout, then scheduleSync's 48 before
   * scheduleMeasure's own 54.
   */
  public void scheduleFrame() {
    for (int i = 0; i < 11; i++) {}
    scheduleLayout();
  }

  public void scheduleLayout() {
    for (int i = 0; i < 31; i++) {}
    scheduleMeasure();
  }

  public void scheduleMeasure() {
    scheduleSync();
    for (int i = 0; i < 54; i++) {}
  }

  /**
   * Runs its 97 iterations first and scheduleFlush's 13 last.
   */
  public void scheduleDraw() {
    for (int i = 0; i < 97; i++) {}
    scheduleFlush();
  }

  public void scheduleInput() {
    for (int i = 0; i < 12; i++) {}
  }

  public void scheduleSync() {
    for (int i = 0; i < 48; i++) {}
  }

  public void scheduleFade() {
    for (int i = 0; i < 60; i++) {}
  }

  public void scheduleScroll() {
    for (int i = 0; i < 32; i++) {}
  }

  public void scheduleFocus() {
    for (int i = 0; i < 62; i++) {}
  }

  public void scheduleFlush() {
    for (int i = 0; i < 13; i++) {}
  }
}
