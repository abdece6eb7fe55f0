/*
 * Shows CityManager's cities as rows, and every change goes back through CityManager. Adding and
 * deleting rebuild the whole row list, while a drag moves the city and its row in place so the
 * dragged row keeps its animation.
 */
package app.ui;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.voiceweather.fzcx.R;

import java.util.ArrayList;
import java.util.List;

import app.core.LayoutId;
import app.util2.BaseWeatherProvider;
import kotlin.Unit;
import support.recycler.adapter.viewholder.ViewHolder;

/**
 * The city manager: the saved cities of CityManager; adds one through the city search, deletes, reorders by drag.
 */
@LayoutId(R.layout.activity_city_manager)
public class CityManagerActivity extends BaseActivity<ViewDataBinding> {
    private final CityManager cityManager = WeatherApp.get().cityManager();
    private final MultiTypeAdapter<CityRow> adapter = new MultiTypeAdapter<>();
    DragTouchCallback dragCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarView actionBar = findViewById(R.id.city_action_bar);
        actionBar.setStyle(ActionBarView.Style.LIGHT);
        actionBar.setTitle(getString(R.string.city_manager_title));
        actionBar.setLeftButton(R.drawable.ic_back_black, view -> finish());

        RecyclerView list = findViewById(R.id.city_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The drag callback reports each move as source and target positions, and moveCity keeps
        // the saved list and the adapter in step.
        dragCallback = new DragTouchCallback(list, (from, to) -> {
            moveCity(from, to);
            return Unit.INSTANCE;
        });
        dragCallback.setDragEnabled(true);

        // The search page hands the picked city back to addCity.
        findViewById(R.id.city_add).setOnClickListener(view -> CitySearchActivity.Companion.launch(this, this::addCity));
        showCities();
    }

    private void showCities() {
        List<CityRow> rows = new ArrayList<>();
        for (CityInfo city : cityManager.getCities()) {
            rows.add(new CityRow(city));
        }
        adapter.setItems(rows);
    }

    /** A located city takes the place of the old one (CityManager.addCity); a searched city goes to the end. */
    private void addCity(CityInfo city) {
        if (city.isGpsLocal()) {
            cityManager.addCity(city);
        } else {
            // Copies are edited and passed to setCities, so the list from getCities is not changed
            // in place here.
            List<CityInfo> cities = new ArrayList<>(cityManager.getCities());
            cities.add(city);
            cityManager.setCities(cities);
        }
        showCities();
    }

    private void deleteCity(CityInfo city) {
        List<CityInfo> cities = new ArrayList<>(cityManager.getCities());
        // remove matches by identity, so only the same CityInfo object is dropped.
        cities.remove(city);
        cityManager.setCities(cities);
        showCities();
    }

    private void moveCity(int from, int to) {
        List<CityInfo> cities = new ArrayList<>(cityManager.getCities());
        // Example: moving from 0 to 2 on A, B, C removes A to leave B, C and inserts it at 2,
        // giving B, C, A; notifyItemMoved(0, 2) matches that.
        cities.add(to, cities.remove(from));
        cityManager.setCities(cities);
        // The adapter's item list must be mutable; it gets the same remove and insert as the saved
        // list, so rows and cities stay in the same order.
        adapter.getItems().add(to, adapter.getItems().remove(from));
        adapter.notifyItemMoved(from, to);
    }

    private class CityRow extends BaseWeatherProvider {
        private final CityInfo city;

        CityRow(CityInfo city) {
            super(R.layout.item_city_manager);
            this.city = city;
        }

        @Override
        public void bindCardViews(ViewHolder<?> holder) {
            String title = city.getListTitle();
            // An empty title means the blank located city before its first fix, which shows the
            // located-city label.
            holder.setText(R.id.city_name, title.isEmpty() ? getString(R.string.city_located) : title);
            holder.setText(R.id.city_detail, city.getListDetail());
            holder.getView(R.id.city_delete).setOnClickListener(view -> deleteCity(city));
            holder.getView(R.id.city_drag).setOnTouchListener((view, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragCallback.startDrag(holder);
                }
                // Returning false leaves the touch unconsumed; the drag starts only when the first
                // finger goes down on the handle.
                return false;
            });
        }
    }
}
