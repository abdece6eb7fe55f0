/*
 * Wraps one day's EpidemicStats and flattens it into eight fixed rows for CovidAdapter. A caller
 * builds it with fromEpidemic, then hands the adapter's backing list to list, which refills that
 * list in place. list never notifies any adapter, so the caller must trigger the redraw. Each row
 * pairs a label resource with a total and its change read from the same stats.
 */
package app.ui;

import androidx.annotation.StringRes;

import com.voiceweather.fzcx.R;

import java.util.List;

/**
 * The epidemic figures of one day as the statistics page lists them: each count with its change since the day before.
 */
public class CovidData {

    private final EpidemicStats stats;

    private CovidData(EpidemicStats stats) {
        this.stats = stats;
    }

    public static CovidData fromEpidemic(EpidemicStats stats) {
        return new CovidData(stats);
    }

    /** Replaces the items of the given list with the figures, in the page's order. */
    public void list(List<COVID19Child> items) {
        // Clearing first means calling list twice still leaves eight rows, not sixteen.
        items.clear();
        // The add order is the display order. Each row reads a total and its matching _relative
        // getter.
        items.add(new COVID19Child(R.string.covid_cur_confirm, stats.getCur_confirm(), stats.getCur_confirm_relative()));
        items.add(new COVID19Child(R.string.covid_confirmed, stats.getConfirmed(), stats.getConfirmed_relative()));
        items.add(new COVID19Child(R.string.covid_asymptomatic, stats.getAsymptomatic(), stats.getAsymptomatic_relative()));
        items.add(new COVID19Child(R.string.covid_unconfirmed, stats.getUnconfirmed(), stats.getUnconfirmed_relative()));
        items.add(new COVID19Child(R.string.covid_overseas_input, stats.getOverseas_input(), stats.getOverseas_input_relative()));
        items.add(new COVID19Child(R.string.covid_icu, stats.getIcu(), stats.getIcu_relative()));
        items.add(new COVID19Child(R.string.covid_cured, stats.getCured(), stats.getCured_relative()));
        items.add(new COVID19Child(R.string.covid_died, stats.getDied(), stats.getDied_relative()));
    }

    /** One figure: its name, the count and the change since the day before. */
    public static class COVID19Child {
        @StringRes
        public final int title;
        public final long count;
        /**
         * Signed: negative when the figure fell, and CovidAdapter shows it with its sign.
         */
        public final long relative;

        COVID19Child(@StringRes int title, long count, long relative) {
            this.title = title;
            this.count = count;
            this.relative = relative;
        }
    }
}
