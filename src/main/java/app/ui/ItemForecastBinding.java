/*
 * Hand-written binding that holds the four text views of a day header: temperature, weather, AQI
 * and today marker. bind looks each one up by id and stops at the first that is missing, naming it
 * in the exception. Otherwise it builds the binding and stores it as the root's tag. The binding
 * has no variables or observers, so callers write the views directly.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.voiceweather.fzcx.R;

/** The binding of layout item_forecast_day (a day's header on the 15-day page). */
public final class ItemForecastBinding extends ViewDataBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView temperatureView;

  @NonNull
  public final TextView weatherView;

  @NonNull
  public final TextView aqiView;

  @NonNull
  public final TextView todayView;

  private ItemForecastBinding(@NonNull View rootView, @NonNull TextView temperatureView,
      @NonNull TextView weatherView, @NonNull TextView aqiView, @NonNull TextView todayView) {
    this.rootView = rootView;
    this.temperatureView = temperatureView;
    this.weatherView = weatherView;
    this.aqiView = aqiView;
    this.todayView = todayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the layout's views and keeps the binding as the root's tag. */
  public static ItemForecastBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still names it. Leaving the
    // block without returning always means a view was missing.
    missingId: {
      id = R.id.temperatureView;
      TextView temperatureView = rootView.findViewById(id);
      if (temperatureView == null) {
        break missingId;
      }
      id = R.id.weatherView;
      TextView weatherView = rootView.findViewById(id);
      if (weatherView == null) {
        break missingId;
      }
      id = R.id.aqiView;
      TextView aqiView = rootView.findViewById(id);
      if (aqiView == null) {
        break missingId;
      }
      id = R.id.todayView;
      TextView todayView = rootView.findViewById(id);
      if (todayView == null) {
        break missingId;
      }

      ItemForecastBinding binding = new ItemForecastBinding(rootView, temperatureView, weatherView, aqiView, todayView);
      // The tag lets code holding only the root view find this binding again.
      rootView.setTag(binding);
      return binding;
    }
    // The resource name turns the bare number into a readable package:type/entry id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
