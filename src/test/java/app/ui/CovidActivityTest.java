/*
 * Compares CovidActivity's list with the figures the server returned: the test fetches
 * weather/epidemic itself, waits for the activity to fill its list, then checks each of the eight
 * cells' count and signed change, and that tapping a cell opens WebViewActivity.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.voiceweather.fzcx.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CovidActivityTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void listsTheFiguresTheServerComputedAndATapOpensTheTextPage() throws Exception {
        JsonObject served;
        // Reads the served JSON directly and keeps its data object, so expected values come from
        // the response rather than copies in the test.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl + "weather/epidemic").openStream(), StandardCharsets.UTF_8)) {
            served = new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data");
        }

        CovidActivity activity = Robolectric.buildActivity(CovidActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_covid);
        ServerStandIn.await(() -> list.getAdapter().getItemCount() > 0);
        // One cell per field listed below.
        assertEquals(8, list.getAdapter().getItemCount());
        // An exact width with unspecified height lets the list grow to its full content, so all
        // eight cells are laid out and getChildAt reaches each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        // Cell order is fixed: position i shows fields[i], and each field has a matching _relative
        // entry.
        String[] fields = {"cur_confirm", "confirmed", "asymptomatic", "unconfirmed", "overseas_input", "icu", "cured", "died"};
        for (int i = 0; i < fields.length; i++) {
            View cell = list.getChildAt(i);
            assertEquals(served.get(fields[i]).getAsString(),
                    ((TextView) cell.findViewById(R.id.tv_covid_count)).getText().toString());
            long relative = served.get(fields[i] + "_relative").getAsLong();
            // Non-negative changes get a leading plus and negatives keep their minus: 12 gives
            // +12, 0 gives +0, -3 gives -3, each put into the covid_relative string.
            assertEquals(activity.getString(R.string.covid_relative, (relative >= 0 ? "+" : "") + relative),
                    ((TextView) cell.findViewById(R.id.tv_covid_relative)).getText().toString());
        }

        // Any cell opens the text page; the first stands for all.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
    }
}
