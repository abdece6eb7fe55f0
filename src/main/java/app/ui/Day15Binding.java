/*
 * Hand-written binding that wires a HomeViewModel's title, dailyTabs and selectedTab observables
 * to the header text, tab strip and pager. bind finds the four views and builds the binding.
 * setModel moves one shared callback from the old model's observables to the new one's. Every
 * change goes through requestRebind, so a burst of changes collapses into a single
 * executePendingBindings queued on the root view. Tab choices flow back into selectedTab from a
 * listener set up in the constructor.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.voiceweather.fzcx.R;
import com.weather.widget.weather.Day15TabLayoutView;

import java.util.List;

import app.weather.viewmodel.home.HomeViewModel;

/**
 * The binding of layout vfl_babkr (the 15-day page): the model's title in the header, its day tabs and selected
 * tab on the tab strip (two-way) and the selected tab as the pager's page. Like generated bindings, changes of
 * the model are applied on the next pass of the main thread, or at once by {@link #executePendingBindings()}.
 */
public final class Day15Binding extends ViewDataBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Day15TabLayoutView tabLayout;

  @NonNull
  public final WeatherPager viewPager;

  private HomeViewModel model;
  private List<Day15TabLayoutView.Tab> boundTabs;
  /**
   * Set while a post is queued, so any number of changes before it runs cause only one rebind.
   */
  private boolean rebindPending;
  /**
   * One callback serves all three observables. Which property changed is ignored, because a rebind
   * rewrites every view.
   */
  private final Observable.OnPropertyChangedCallback modelChanged = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      requestRebind();
    }
  };

  private Day15Binding(@NonNull View rootView, @NonNull View headerView, @NonNull TextView titleView,
      @NonNull Day15TabLayoutView tabLayout, @NonNull WeatherPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    // bindSelectedIndex="@={model.selectedTab}": a tab chosen on the strip goes back to the model
    Day15TabLayoutView.bindSelectedIndexListener(tabLayout, () -> {
      int index = Day15TabLayoutView.getSelectedIndex(tabLayout);
      // A negative index and a missing model are both ignored, so the strip never writes -1 into
      // selectedTab.
      if (model != null && index >= 0) {
        model.selectedTab.set(index);
      }
    });
    viewPager.addOnPageChangeListener(new Day15TabLayoutView.TabPageChangeListener(tabLayout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setModel(HomeViewModel model) {
    // Callbacks come off the old model first, so its later changes stop scheduling rebinds here.
    if (this.model != null) {
      this.model.title.removeOnPropertyChangedCallback(modelChanged);
      this.model.dailyTabs.removeOnPropertyChangedCallback(modelChanged);
      this.model.selectedTab.removeOnPropertyChangedCallback(modelChanged);
    }
    this.model = model;
    if (model != null) {
      model.title.addOnPropertyChangedCallback(modelChanged);
      model.dailyTabs.addOnPropertyChangedCallback(modelChanged);
      model.selectedTab.addOnPropertyChangedCallback(modelChanged);
    }
    // A null model still schedules a rebind, but the rebind returns early and the views keep their
    // last values.
    requestRebind();
  }

  private void requestRebind() {
    if (!rebindPending) {
      rebindPending = true;
      rootView.post(this::executePendingBindings);
    }
  }

  public void executePendingBindings() {
    // Cleared before the null check, so a later change can post again even when this run exits
    // early.
    rebindPending = false;
    if (model == null) {
      return;
    }
    titleView.setText(model.title.get());
    List<Day15TabLayoutView.Tab> tabs = model.dailyTabs.get();
    // This is a reference comparison. The strip is rebuilt only when dailyTabs holds a different
    // list object, so changing the same list in place does not reach the strip.
    if (tabs != boundTabs) {
      boundTabs = tabs;
      Day15TabLayoutView.bindData(tabLayout, tabs);
    }
    // The selection is pushed to both strip and pager on every run. Passing false to
    // setCurrentItem jumps without the scroll animation.
    Day15TabLayoutView.bindSelectedIndex(tabLayout, model.selectedTab.get());
    viewPager.setCurrentItem(model.selectedTab.get(), false);
  }

  /** Binds the layout's views and keeps the binding as the root's tag. */
  public static Day15Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On break, id still names the first view that was
    // not found.
    missingId: {
      id = R.id.headerView;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      Day15TabLayoutView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      WeatherPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      Day15Binding binding = new Day15Binding(rootView, headerView, titleView, tabLayout, viewPager);
      rootView.setTag(binding);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
