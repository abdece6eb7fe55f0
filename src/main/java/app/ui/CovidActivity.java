/*
 * Shows COVID statistics in a list, loads a banner ad, and sends the user to a web page for
 * details. onCreate runs initViews, fetchCovidData and loadBannerAd in that order. The fetch
 * callback uses the adapter and update-time view that initViews creates. A successful fetch
 * refills the list the adapter was built on, stamps an update time and tracks an event. The
 * summary card, the "look more" link and every row open the same tracked details page.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.voiceweather.fzcx.R;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.strings.StringLookup;
import ads.ui.AdHelper;
import ads.ui.IntentRouter;
import app.core.LayoutId;
import app.prefs2.SettingsKeys;
import app.util2.ServerClock;
import app.ads.EventReporter;
import app.ads.banner.ExpressBannerAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.support.DateUtils;
import androidx.annotation.NonNull;

@LayoutId(R.layout.vfl_baaex)
public class CovidActivity extends BaseActivity {

    private CovidData covidData;
    /**
     * This final list is shared by reference with the adapter. Its new contents appear only after
     * notifyDataSetChanged.
     */
    private final List<CovidData.COVID19Child> covidItems = new ArrayList<>();

    private TextView updateTimeView;
    private RecyclerView recyclerView;
    private CovidAdapter adapter;

    @Override
    public void onPageRefresh() {

    }

    private void onDetailsClick(final View clickView) {
        openDetailsPage();
    }

    private void onBackClick(final View clickView) {
        finish();
    }

    /**
     * Must run before fetchCovidData, because the success callback dereferences adapter and
     * updateTimeView.
     */
    private void initViews() {
        ActionBarView actionBarView = findViewById(com.third.party.tts.R.id.view_ActionBar);
        actionBarView.setStyle(ActionBarView.Style.LIGHT);
        actionBarView.setTitle(StringLookup.lookup(""));
        actionBarView.setLeftButton(com.third.party.tts.R.drawable.ic_back_black, (v) -> onBackClick(v));

        recyclerView = findViewById(R.id.rv_covid);
        adapter = new CovidAdapter(covidItems);
        recyclerView.setAdapter(adapter);

        updateTimeView = findViewById(R.id.tv_update_time);

        findViewById(R.id.cl_card_covid).setOnClickListener(v -> onDetailsClick(v));

        findViewById(R.id.tv_look_more).setOnClickListener(v -> onDetailsClick(v));

        adapter.setOnItemClickListener((adapterView, clickView, position) -> onItemClick(adapterView, clickView, position));
    }

    private void onItemClick(
            BaseQuickAdapter adapterView,
            View clickView,
            int position
    ) {
        openDetailsPage();
    }

    /**
     * Requests data online only. The callback overrides only onSuccess.
     */
    private void fetchCovidData() {
        WeatherRepository repository = WeatherRepository.Companion.getInstance();
        repository.fetchEpidemic(
                CachePolicy.ONLINE_ONLY,
                new WeatherRepository.EpidemicCallback() {
                    @Override
                    public void onSuccess(@NonNull EpidemicStats epidemicStats) {
                        super.onSuccess(epidemicStats);
                        covidData = CovidData.fromEpidemic(epidemicStats);
                        // The adapter's backing list is handed to covidData.list, and the adapter
                        // is then told to redraw from it.
                        covidData.list(covidItems);
                        adapter.notifyDataSetChanged();

                        // 显示六分钟前的服务器时间
                        String updateText = StringLookup.lookup("")
                                + DateUtils.format(new Date(ServerClock.INSTANCE.getServerTime() - 6 * 60 * 1000), new SimpleDateFormat(StringLookup.lookup("")));
                        updateTimeView.setText(updateText);

                        // Event 610230 marks a successful load; 610231 marks opening the details
                        // page.
                        EventReporter.track(
                                610230
                        );
                    }
                }
        );
    }

    private void openDetailsPage() {
        EventReporter.track(610231);
        IntentRouter.openWebView(this, StringLookup.lookup(""));
    }

    public static void launchPage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CovidActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        fetchCovidData();
        loadBannerAd();
    }

    private void loadBannerAd() {
        // The banner is built only when the master consent setting is on. It is 32 narrower than
        // AdHelper's screen width, has height 0.0F, and is shown in fl_ad_covid19.
        if (SettingsKeys.ConsentSetting.isMasterEnabled()) {
            ExpressBannerAd expressBannerAd = new ExpressBannerAd(
                    StringLookup.lookup(""),
                    AdHelper.getScreenWidth() - 32,
                    0.0F
            );
            expressBannerAd.setNativeAd(new AdCallbacks.Listener() {
                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdRender(View view) {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onClick() {

                }
            });
            expressBannerAd.show(findViewById(R.id.fl_ad_covid19));
        }
    }

    public void warmUpFirst() {
        for (int i = 0; i < 55; i++) {
        }
    }

    public void warmUpSecond() {
        for (int i = 0; i < 82; i++) {
        }
    }

    public void warmUpThird() {
        for (int i = 0; i < 78; i++) {
        }
    }

    public void warmUpFourth() {
        for (int i = 0; i < 41; i++) {
        }
    }
}
