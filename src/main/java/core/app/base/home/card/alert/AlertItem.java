/*
 * Wraps one alert bean as a home list row. The constructor ties it to the item_home_alert layout,
 * and binding puts the alert's title into view_AlertTitle.
 */
package core.app.base.home.card.alert;

import com.voiceweather.fzcx.R;

import app.ui.WeatherResponse;
import core.app.util.adapter.DataItem;
import support.recycler.adapter.viewholder.ViewHolder;

/** A weather alert row of the home page. */
public class AlertItem extends DataItem<WeatherResponse.BeanAlert.BeanItem> {

    public AlertItem(WeatherResponse.BeanAlert.BeanItem item) {
        super(R.layout.item_home_alert, item);
    }

    @Override
    public void bindCardViews(ViewHolder<?> holder) {
        holder.setText(R.id.view_AlertTitle, getData().getTitle());
    }
}
