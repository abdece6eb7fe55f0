/*
 * Adapter that draws one cell per COVID19Child in the order of its list. Each cell shows the
 * title's string resource, the raw count and a signed change placed into the covid_relative text.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.voiceweather.fzcx.R;

import java.util.List;
import java.util.Locale;

/** The epidemic figures, one cell each: the name, the count and the change since the day before. */
public class CovidAdapter extends BaseQuickAdapter<CovidData.COVID19Child, BaseViewHolder> {

    public CovidAdapter(List<CovidData.COVID19Child> items) {
        super(R.layout.item_covid, items);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CovidData.COVID19Child item) {
        holder.setText(R.id.tv_covid_title, item.title);
        // String.valueOf prints the long without grouping, e.g. 12345 stays "12345".
        holder.setText(R.id.tv_covid_count, String.valueOf(item.count));
        // %+d always prints a sign, e.g. 12 as "+12", -3 as "-3" and 0 as "+0". Locale.ROOT keeps
        // ASCII digits whatever the device language.
        holder.setText(R.id.tv_covid_relative, getContext().getString(R.string.covid_relative,
                String.format(Locale.ROOT, "%+d", item.relative)));
    }
}
