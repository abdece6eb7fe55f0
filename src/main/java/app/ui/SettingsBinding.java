/*
 * Typed view binding for the settings layout. inflate builds the view tree, and bind looks up the
 * action bar and the switch by id, failing at once if either is absent. The root is taken as a
 * LinearLayout and returned by getRoot.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.voiceweather.fzcx.R;

public final class SettingsBinding extends ViewDataBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final CompoundButton switchView;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull CompoundButton switchView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand afterwards, so bind receives the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still holding the lookup that failed, so
    // the error names that exact resource.
    missingId: {
      id = R.id.settings_action_bar;
      ActionBarView actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.settings_switch;
      CompoundButton switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SettingsBinding((LinearLayout) rootView, actionBar, switchView);
    }
    // For example, a missing switch gives a message that ends with the switch id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
