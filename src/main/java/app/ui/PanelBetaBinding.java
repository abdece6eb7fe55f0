/*
 * Binds a LinearLayout root inflated from one layout resource to its tv_text TextView, so callers
 * get a typed field. The inflate overloads create the tree and delegate to bind, which checks the
 * child and constructs the instance. The two extra methods only run empty loops.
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

public final class PanelBetaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private PanelBetaBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PanelBetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and then added by hand. That means attachToParent=true
   * with a null parent fails at addView.
   */
  public static PanelBetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yytq_com_yytq_zovqnl11_activity_wklvlw22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block exits early only when tv_text is absent. It then looks up the resource name
   * for that id and throws NullPointerException with that name appended, so the message identifies
   * the missing view.
   */
  public static PanelBetaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new PanelBetaBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(app.strings.StringLookup.lookup("").concat(missingId));
  }

  public void idleCycle() {
    for (int i = 0; i < 48; i++) {}
  }

  public void idlePass() {
    for (int i = 0; i < 97; i++) {}
  }
}
