/*
 * Draws a horizontally scrolling strip of day tabs with a temperature curve, inside a
 * WorldBufferView whose world can be wider than the view. setData stores the tabs and finds
 * today's tab. onMeasureWorld then sizes the world, gives each tab its bounds and y positions, and
 * builds the curve and area paths that drawBackgroundLayer and drawContentLayer paint. Clicks,
 * setSelected(int) from data binding, and page changes through TabPageChangeListener all reach
 * setSelected(Tab), which centres the tab by scrolling and notifies both listeners. selectedIndex
 * keeps a requested index so that setData can turn it into selectedTab once data arrives.
 */
package com.weather.widget.weather;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import core.ui.tools.Clock;
import core.ui.tools.PaintHelper;
import core.ui.tools.DrawResources;

import com.acap.world.WorldBufferView;
import com.acap.world.WorldParameter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.support.DateUtils;
import lib.base.utils.DimensionUtils;

import com.voiceweather.fzcx.R;

/**
 * Registers bindSelectedIndex as a binding attribute of this class. Together with the
 * bindSelectedIndex setter adapter, the bindSelectedIndexAttrChanged listener adapter and the
 * getSelectedIndex inverse adapter, it gives two-way binding of the selected index.
 */
@BindingMethods(
    {@BindingMethod(attribute = "bindSelectedIndex", type = Day15TabLayoutView.class)}
)
public class Day15TabLayoutView extends WorldBufferView {
    private final DrawResources.IconProvider iconProvider;
    private final DrawResources.DrawableProvider drawableProvider;
    // Fixed width of every tab in pixels; the world's content width is the tab count times this
    // value.
    private final int tabWidth;
    // Downward shift, in pixels, of a second copy of areaPath drawn under the main fill, which
    // leaves a band of that height visible below the curve.
    private final int topOffset;
    // One Paint shared by every draw call; each group of draws first calls apply with a
    // configurator and may then adjust it, as the text loop does with setAlpha.
    private final PaintHelper paint;
    // Curve through every tab's dot, extended flat to both world edges; it is rebuilt on each
    // onMeasureWorld call that has tabs.
    private final Path curvePath;
    // The same curve closed along the top edge, so filling it covers the region above the curve.
    private final Path areaPath;
    private final PaintHelper.PaintConfigurator backgroundFillPaint;
    private final PaintHelper.PaintConfigurator pressedFillPaint;
    private final PaintHelper.PaintConfigurator curvePaint;
    private final PaintHelper.PaintConfigurator dashedLinePaint;
    private final PaintHelper.PaintConfigurator primaryTextPaint;
    private final PaintHelper.PaintConfigurator secondaryTextPaint;
    private final PaintHelper.PaintConfigurator dotPaint;
    private final PaintHelper.PaintConfigurator dotCenterPaint;
    // Index last requested through setSelected(int), or taken from the selected tab's position; -1
    // means none, and in that case setData skips re-resolving the selection.
    private int selectedIndex;
    private InverseBindingListener selectedIndexListener;
    // Tab under the touch while it is captured; it is drawn with the pressed background unless it
    // is also the selected tab.
    private Day15TabLayoutView.Tab pressedTab;
    private Day15TabLayoutView.Tab selectedTab;
    // Tab whose date equals the current day, set by getToDay; when it is null, drawing uses the
    // first tab in its place.
    private Day15TabLayoutView.Tab todayTab;
    private List<Day15TabLayoutView.Tab> tabs;
    private Day15TabLayoutView.OnTabSelectedListener tabSelectedListener;

    // Returns the view's own list reference; TabPageChangeListener reads view state through this
    // and getSelectedTab.
    public static List<Day15TabLayoutView.Tab> getTabs(Day15TabLayoutView view) {
        return view.tabs;
    }

    public static Day15TabLayoutView.Tab getSelectedTab(Day15TabLayoutView view) {
        return view.selectedTab;
    }

    @InverseBindingAdapter(
        attribute = "bindSelectedIndex",
        event = "bindSelectedIndexAttrChanged"
    )
    public static int getSelectedIndex(Day15TabLayoutView view) {
        // Returns -1 when nothing is selected. Otherwise it returns the index stored by Tab
        // layout, which matches the tab's list position once computeLayout has run and is 0 before that.
        return view.selectedTab == null ? -1 : view.selectedTab.getPosition();
    }

    // All three constructors run the same field setup, so a change to one must be repeated in the
    // other two.
    public Day15TabLayoutView(Context context) {
        super(context);
        this.iconProvider = DrawResources.getIconProvider();
        this.drawableProvider = DrawResources.getDrawableProvider();
        // Each tab is 60dp wide, and the extra fill is shifted 10dp down.
        this.tabWidth = DimensionUtils.dpToPx(60.0F);
        this.topOffset = DimensionUtils.dpToPx(10.0F);
        this.paint = new PaintHelper();
        this.curvePath = new Path();
        this.areaPath = new Path();
        this.selectedIndex = -1;
        this.backgroundFillPaint = (paint) -> {
            paint.setColor(-9207809);
            paint.setStyle(Style.FILL);
        };
        this.pressedFillPaint = (paint) -> {
            paint.setColor(-4272641);
            paint.setStyle(Style.FILL);
        };
        this.curvePaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStrokeWidth(DimensionUtils.dpToPx(1.5F));
            paint.setStyle(Style.STROKE);
        };
        // Unlike the lambdas, the dashed style is a class, so its DashPathEffect is built once and
        // reused on every apply.
        this.dashedLinePaint = new Day15TabLayoutView.DashEffectConfig();
        this.primaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(14.0F));
            paint.setColor(Color.WHITE);
        };
        this.secondaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(12.0F));
            paint.setColor(Color.WHITE);
        };
        this.dotPaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStyle(Style.FILL);
        };
        this.dotCenterPaint = (paint) -> {
            paint.setColor(Color.WHITE);
            paint.setStyle(Style.FILL);
        };
        this.init();
    }

    // Subtracts half of getWorldParams().getViewWidth() from the tab's centre x. The halving is integer
    // division before the float conversion, e.g. centre 450 and 1081 give 450 - 540 = -90.
    private int getScrollOffset(Day15TabLayoutView.Tab tab) {
        int width = this.getWorldParams().getViewWidth();
        return (int)(tab.getCenterX() - (float)(width / 2));
    }

    // This runs after selectedTab is set, so when the inverse binding listener reads
    // getSelectedIndex it sees the new tab; the selection listener is called first.
    private void notifyTabSelected(Day15TabLayoutView.Tab tab) {
        if (this.tabSelectedListener != null) {
            this.tabSelectedListener.onTabSelected(tab);
        }

        if (this.selectedIndexListener != null) {
            this.selectedIndexListener.onChange();
        }

    }

    // Replaces the tab list through setData, which also recomputes today and the selection.
    @BindingAdapter({"bindData"})
    public static void bindData(Day15TabLayoutView view, List<Day15TabLayoutView.Tab> tabs) {
        view.setData(tabs);
    }

    // Goes through setSelected(int), which stores the index even when the list is null or too
    // short, so the index is applied once data arrives.
    @BindingAdapter({"bindSelectedIndex"})
    public static void bindSelectedIndex(Day15TabLayoutView view, int index) {
        view.setSelected(index);
    }

    // Holds one listener; a later call replaces it.
    @BindingAdapter({"bindSelectedIndexAttrChanged"})
    public static void bindSelectedIndexListener(Day15TabLayoutView view, InverseBindingListener listener) {
        view.selectedIndexListener = listener;
    }

    private void init() {
    }

    // Forwards ViewPager page selections to the view; the scroll and state callbacks do nothing.
    public static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private final Day15TabLayoutView view;

        public TabPageChangeListener(Day15TabLayoutView view) {
            this.view = view;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Acts only when the view has tabs and a current selection, and the page both differs
            // from the selected position and lies within the list. For example, with 15 tabs and
            // tab 2 selected, page 5 selects tab 5 and page 20 is ignored. Page changes before any
            // tab is selected do nothing.
            if (this.view != null) {
                if (Day15TabLayoutView.getTabs(this.view) != null) {
                    if (Day15TabLayoutView.getSelectedTab(this.view) != null) {
                        if (Day15TabLayoutView.getSelectedTab(this.view).getPosition() != position && position < Day15TabLayoutView.getTabs(this.view).size()) {
                            this.view.setSelected(position);
                        }

                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void drawBackgroundLayer(Canvas canvas) {
        super.drawBackgroundLayer(canvas);
        // The pressed highlight is skipped on the selected tab because that tab already gets the
        // same drawable just below.
        if (this.pressedTab != null && this.pressedTab != this.selectedTab) {
            RectF bounds = Day15TabLayoutView.Tab.getBounds(this.pressedTab);
            Drawable background = this.drawableProvider.getDrawable(R.drawable.shape_day_15_tab_layout_press);
            // Drawable bounds are ints, so the tab's float bounds are truncated toward zero.
            background.setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
            background.draw(canvas);
        }

        if (this.selectedTab != null) {
            RectF bounds = Day15TabLayoutView.Tab.getBounds(this.selectedTab);
            Drawable background = this.drawableProvider.getDrawable(R.drawable.shape_day_15_tab_layout_press);
            background.setBounds((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
            background.draw(canvas);
        }

    }

    @Override
    public void drawContentLayer(Canvas canvas) {
        super.drawContentLayer(canvas);
        List<Day15TabLayoutView.Tab> tabList = this.tabs;
        if (tabList != null && !tabList.isEmpty()) {
            // When no tab matches today, the first tab stands in. No tab is then dimmed, and only
            // the flat lead-in before that tab's centre is dashed.
            Day15TabLayoutView.Tab today = this.todayTab != null ? this.todayTab : tabList.get(0);
            // The shifted fill is drawn first and the unshifted fill then covers it above the
            // curve, leaving only a topOffset-high band under the curve in pressedFillPaint's
            // colour.
            canvas.save();
            canvas.translate(0.0F, this.topOffset);
            this.paint.apply(this.pressedFillPaint);
            canvas.drawPath(this.areaPath, this.paint);
            canvas.restore();
            this.paint.apply(this.backgroundFillPaint);
            canvas.drawPath(this.areaPath, this.paint);

            int alpha;
            for(int i = 0; i < tabList.size(); ++i) {
                Day15TabLayoutView.Tab tab = tabList.get(i);
                if (tab != null) {
                    // Days before today are drawn dimmed
                    if (i < Day15TabLayoutView.Tab.getIndex(today)) {
                        // For example, with today at index 3, tabs 0, 1 and 2 get 122 and tabs
                        // from 3 on get the full 255.
                        alpha = 122;
                    } else {
                        alpha = 255;
                    }

                    this.paint.apply(this.primaryTextPaint);
                    this.paint.setAlpha(alpha);
                    CanvasUtils.INSTANCE.drawCenterText(canvas, tab.getDayLabel(), tab.getCenterX(), Day15TabLayoutView.Tab.getDayLabelY(tab), this.paint);
                    this.paint.apply(this.secondaryTextPaint);
                    this.paint.setAlpha(alpha);
                    CanvasUtils.INSTANCE.drawCenterText(canvas, tab.getShortDate(), tab.getCenterX(), Day15TabLayoutView.Tab.getMonthLabelY(tab), this.paint);
                    // The weather icon reuses the secondary text paint, including its alpha, so it
                    // dims together with the date.
                    CanvasUtils.INSTANCE.drawCenterIcon(canvas, this.iconProvider.getIcon(tab.getIconId()), tab.getCenterX(), Day15TabLayoutView.Tab.getIconY(tab), this.paint);
                }
            }

            // The curve is drawn twice under complementary clips: dashed from x 0 to today's
            // centre, and solid from there to the content width.
            canvas.save();
            canvas.clipRect(0.0F, 0.0F, today.getCenterX(), this.getHeight());
            this.paint.apply(this.dashedLinePaint);
            canvas.drawPath(this.curvePath, this.paint);
            canvas.restore();
            canvas.save();
            canvas.clipRect(today.getCenterX(), 0.0F, this.getWorldParams().getContentWidth(), this.getHeight());
            this.paint.apply(this.curvePaint);
            canvas.drawPath(this.curvePath, this.paint);
            canvas.restore();
            this.paint.apply(this.dotPaint);

            int i;
            // Every tab gets a 3dp dot. Today then gets a 5dp dot with a white 3dp centre drawn
            // over its small dot, which gives a ring.
            for(i = 0; i < tabList.size(); ++i) {
                Day15TabLayoutView.Tab tab = tabList.get(i);
                canvas.drawCircle(tab.getCenterX(), Day15TabLayoutView.Tab.getDotY(tab), DimensionUtils.dpToPx(3.0F), this.paint);
            }

            this.paint.apply(this.dotPaint);
            canvas.drawCircle(today.getCenterX(), Day15TabLayoutView.Tab.getDotY(today), DimensionUtils.dpToPx(5.0F), this.paint);
            this.paint.apply(this.dotCenterPaint);
            canvas.drawCircle(today.getCenterX(), Day15TabLayoutView.Tab.getDotY(today), DimensionUtils.dpToPx(3.0F), this.paint);
        }
    }

    // Matches by identity, not equals, so an equal but distinct Tab gives -1; -1 is also returned
    // for a null tab or a null list.
    public int indexOfTab(Day15TabLayoutView.Tab tab) {
        if (tab == null) {
            return -1;
        } else if (this.tabs == null) {
            return -1;
        } else {
            for(int i = 0; i < this.tabs.size(); ++i) {
                if (this.tabs.get(i) == tab) {
                    return i;
                }
            }

            return -1;
        }
    }

    // Returns null for a null list or for an index at or past the end.
    public Day15TabLayoutView.Tab getTab(int index) {
        if (this.tabs == null) {
            return null;
        } else {
            return index >= this.tabs.size() ? null : this.tabs.get(index);
        }
    }

    // Returns the first tab whose bounds contain the point. RectF.contains includes the left and
    // top edges but not the right and bottom, so with 180px tabs x = 180 falls in the second tab.
    public Day15TabLayoutView.Tab findTabAt(float x, float y) {
        if (this.tabs == null) {
            return null;
        } else {
            for (Day15TabLayoutView.Tab tab : this.tabs) {
                if (Day15TabLayoutView.Tab.getBounds(tab).contains(x, y)) {
                    return tab;
                }
            }

            return null;
        }
    }

    // Compares yyyy-MM-dd strings of the Clock time and of each timestamp, so time of day is
    // ignored; the first match is stored in todayTab and returned. With no match it returns null
    // without touching todayTab, which setData then overwrites with that null.
    public Day15TabLayoutView.Tab getToDay() {
        if (this.tabs == null) {
            return null;
        } else {
            SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd");
            String today = DateUtils.format(Clock.INSTANCE.currentTimeMillis(), pattern);

            for(int i = 0; i < this.tabs.size(); ++i) {
                Day15TabLayoutView.Tab tab = this.tabs.get(i);
                if (today.equals(DateUtils.format(Day15TabLayoutView.Tab.getTimestamp(tab), pattern))) {
                    this.todayTab = tab;
                    return tab;
                }
            }

            return null;
        }
    }

    // Lays tabs out side by side at tabWidth each, then builds the temperature curve through their
    // dots and the area path above it. With no tabs it defers to super.
    @Override
    public void onMeasureWorld(WorldParameter params, int availableWidth, int availableHeight) {
        if (this.tabs != null && !this.tabs.isEmpty()) {
            int width = this.tabWidth;
            // For example, 15 tabs at 180px make a 2700px-wide world; the height is the available
            // height.
            params.setContentSize(this.tabs.size() * width, availableHeight);
            List<PointF> dots = new ArrayList<>();
            double min = Double.MAX_VALUE;
            // Starts at negative Double.MAX_VALUE rather than Double.MIN_VALUE, which is the
            // smallest positive double, so a range where every temperature is negative still gets
            // its true maximum.
            double max = -Double.MAX_VALUE;

            // The range must be known before any tab is laid out, hence two passes.
            for(int i = 0; i < this.tabs.size(); ++i) {
                Day15TabLayoutView.Tab tab = this.tabs.get(i);
                min = Math.min(min, tab.getTemperature());
                max = Math.max(max, tab.getTemperature());
            }

            for(int i = 0; i < this.tabs.size(); ++i) {
                Day15TabLayoutView.Tab tab = this.tabs.get(i);
                // params.getViewHeight() is passed as the tab height, which every vertical position in
                // computeLayout is scaled by.
                Day15TabLayoutView.Tab.layout(tab, i, width, params.getViewHeight(), min, max);
                dots.add(new PointF(tab.getCenterX(), Day15TabLayoutView.Tab.getDotY(tab)));
            }

            // Extend the curve flat to both edges of the world
            dots.add(0, new PointF(0.0F, Day15TabLayoutView.Tab.getDotY(this.tabs.get(0))));
            dots.add(new PointF(params.getContentWidth(), Day15TabLayoutView.Tab.getDotY(this.tabs.get(this.tabs.size() - 1))));
            // Both paths are cleared so they hold only this layout when measuring runs again.
            this.curvePath.reset();
            this.areaPath.reset();
            // Both paths are built from the same points; areaPath then adds the top edge.
            CanvasUtils.INSTANCE.buildCurvePath(this.curvePath, dots);
            CanvasUtils.INSTANCE.buildCurvePath(this.areaPath, dots);
            // From the curve's right end at the content width, the path goes up to y 0, back along
            // the top to x 0, and closes down to the first dot, enclosing everything above the
            // curve.
            this.areaPath.lineTo(params.getContentWidth(), 0.0F);
            this.areaPath.lineTo(0.0F, 0.0F);
            this.areaPath.close();
        } else {
            super.onMeasureWorld(params, availableWidth, availableHeight);
        }

    }

    // The pressed tab is tracked only while capture is true and cleared otherwise.
    @Override
    public void onTouchChanged(boolean capture, float x, float y) {
        super.onTouchChanged(capture, x, y);
        if (capture) {
            this.pressedTab = this.findTabAt(x, y);
        } else {
            this.pressedTab = null;
        }

        // Redraws so the pressed highlight appears or disappears.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onWorldClick(float x, float y) {
        super.onWorldClick(x, y);
        // A click outside every tab yields null, which setSelected ignores, so the current
        // selection stays.
        Day15TabLayoutView.Tab tab = this.findTabAt(x, y);
        if (this.selectedTab != tab) {
            this.setSelected(tab);
        }
    }

    // The list is kept by reference, not copied. Today is resolved first. A stored selectedIndex
    // is then turned into selectedTab directly, which skips scrolling and listener calls, and an
    // index past the new list's end leaves selectedTab null.
    public void setData(List<Day15TabLayoutView.Tab> data) {
        this.tabs = data;
        this.todayTab = this.getToDay();
        if (this.selectedIndex != -1) {
            this.selectedTab = this.getTab(this.selectedIndex);
        }

        this.refresh();
    }

    public void setOnTabSelectedListener(Day15TabLayoutView.OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    // The index is stored before the lookup, so a request made before data arrives, or beyond the
    // current list, is kept for setData.
    public void setSelected(int index) {
        this.selectedIndex = index;
        this.setSelected(this.getTab(index));
    }

    // A null or already-selected tab changes nothing. Otherwise the index is taken from the tab's
    // laid-out position, the world scrolls so the tab's centre sits mid-view, and the listeners
    // are told. For example, tab 3 with 180px tabs and a 1080px view has centre 630 and scrolls to
    // 90.
    private void setSelected(Day15TabLayoutView.Tab tab) {
        if (tab == null) {
            return;
        } else if (this.selectedTab != tab) {
            this.selectedTab = tab;
            this.selectedIndex = tab.getPosition();
            this.scrollWorldTo(this.getScrollOffset(tab), 0);
            ViewCompat.postInvalidateOnAnimation(this);
            this.notifyTabSelected(tab);
        }
    }

    // Same field setup as the one-argument constructor, passing the attributes to the base view.
    public Day15TabLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.iconProvider = DrawResources.getIconProvider();
        this.drawableProvider = DrawResources.getDrawableProvider();
        this.tabWidth = DimensionUtils.dpToPx(60.0F);
        this.topOffset = DimensionUtils.dpToPx(10.0F);
        this.paint = new PaintHelper();
        this.curvePath = new Path();
        this.areaPath = new Path();
        this.selectedIndex = -1;
        this.backgroundFillPaint = (paint) -> {
            paint.setColor(-9207809);
            paint.setStyle(Style.FILL);
        };
        this.pressedFillPaint = (paint) -> {
            paint.setColor(-4272641);
            paint.setStyle(Style.FILL);
        };
        this.curvePaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStrokeWidth(DimensionUtils.dpToPx(1.5F));
            paint.setStyle(Style.STROKE);
        };
        this.dashedLinePaint = new Day15TabLayoutView.DashEffectConfig();
        this.primaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(14.0F));
            paint.setColor(Color.WHITE);
        };
        this.secondaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(12.0F));
            paint.setColor(Color.WHITE);
        };
        this.dotPaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStyle(Style.FILL);
        };
        this.dotCenterPaint = (paint) -> {
            paint.setColor(Color.WHITE);
            paint.setStyle(Style.FILL);
        };
        this.init();
    }

    // Same field setup again, passing the attributes and style to the base view.
    public Day15TabLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        this.iconProvider = DrawResources.getIconProvider();
        this.drawableProvider = DrawResources.getDrawableProvider();
        this.tabWidth = DimensionUtils.dpToPx(60.0F);
        this.topOffset = DimensionUtils.dpToPx(10.0F);
        this.paint = new PaintHelper();
        this.curvePath = new Path();
        this.areaPath = new Path();
        this.selectedIndex = -1;
        this.backgroundFillPaint = (paint) -> {
            paint.setColor(-9207809);
            paint.setStyle(Style.FILL);
        };
        this.pressedFillPaint = (paint) -> {
            paint.setColor(-4272641);
            paint.setStyle(Style.FILL);
        };
        this.curvePaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStrokeWidth(DimensionUtils.dpToPx(1.5F));
            paint.setStyle(Style.STROKE);
        };
        this.dashedLinePaint = new Day15TabLayoutView.DashEffectConfig();
        this.primaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(14.0F));
            paint.setColor(Color.WHITE);
        };
        this.secondaryTextPaint = (paint) -> {
            paint.setTextSize(DimensionUtils.spToPx(12.0F));
            paint.setColor(Color.WHITE);
        };
        this.dotPaint = (paint) -> {
            paint.setColor(-10394121);
            paint.setStyle(Style.FILL);
        };
        this.dotCenterPaint = (paint) -> {
            paint.setColor(Color.WHITE);
            paint.setStyle(Style.FILL);
        };
        this.init();
    }

    // Called by notifyTabSelected each time setSelected(Tab) changes the selection.
    public interface  OnTabSelectedListener {
        void onTabSelected(Day15TabLayoutView.Tab tab);
    }

    // A day's data. Timestamp, iconId and temperature are fixed at construction. Position, bounds
    // and the y values are only set by computeLayout, until which bounds is null and position is
    // 0.
    public static final class Tab implements Parcelable {
        private final long timestamp;
        private final int iconId;
        private final double temperature;
        /**
         * Position in the list, written by computeLayout and read back through getPosition.
         */
        private int index;
        private float dayLabelY;
        private float monthLabelY;
        private float iconY;
        private float dotY;
        /**
         * Tab rectangle in world coordinates, used for hit testing, highlights and the centre x.
         */
        private RectF bounds;
        /**
         * Rebuilds a Tab through the Parcel constructor, which reads the fields in the order
         * writeToParcel writes them.
         */
        public static final Creator<Day15TabLayoutView.Tab> CREATOR = new Creator<Day15TabLayoutView.Tab>() {
            @Override
            public Day15TabLayoutView.Tab createFromParcel(Parcel in) {
                return new Day15TabLayoutView.Tab(in);
            }

            @Override
            public Day15TabLayoutView.Tab[] newArray(int size) {
                return new Day15TabLayoutView.Tab[size];
            }
        };

        /**
         * These static access points let the outer view lay out Tab and read its private state.
         */
        public static void layout(Day15TabLayoutView.Tab tab, int index, int tabWidth, int height, double min, double max) {
            tab.computeLayout(index, tabWidth, height, min, max);
        }

        public static float getDotY(Day15TabLayoutView.Tab tab) {
            return tab.dotY;
        }

        public static int getIndex(Day15TabLayoutView.Tab tab) {
            return tab.index;
        }

        public static float getDayLabelY(Day15TabLayoutView.Tab tab) {
            return tab.dayLabelY;
        }

        public static float getMonthLabelY(Day15TabLayoutView.Tab tab) {
            return tab.monthLabelY;
        }

        public static float getIconY(Day15TabLayoutView.Tab tab) {
            return tab.iconY;
        }

        public static RectF getBounds(Day15TabLayoutView.Tab tab) {
            return tab.bounds;
        }

        public static long getTimestamp(Day15TabLayoutView.Tab tab) {
            return tab.timestamp;
        }

        // Vertical positions are fractions of a 216-unit tall tab; the dot moves between 164 (max) and 194 (min)
        private void computeLayout(int index, int tabWidth, int height, double min, double max) {
            this.index = index;
            this.bounds = new RectF(0.0F, 0.0F, (float)tabWidth, (float)height);
            // Tab i spans x from i * tabWidth to (i + 1) * tabWidth; for example, index 2 at 180px
            // covers 360 to 540.
            this.bounds.offset((float)(index * tabWidth), 0.0F);
            this.dayLabelY = (float)(34 * height) / 216.0F;
            this.monthLabelY = (float)(71 * height) / 216.0F;
            this.iconY = (float)(123 * height) / 216.0F;
            float maxTemperatureY = (float)(164 * height) / 216.0F;
            // When every temperature is equal, max - min is 0 and the divisor falls back to 1.
            // Temperature - min is then 0, so each dot sits at minTemperatureY, 194/216 of the
            // height.
            float minTemperatureY = (float)(194 * height) / 216.0F;
            // Example: min 0, max 10, temperature 5, height 216 gives (1 - 0.5) * 30 + 164 = 179.
            // Higher temperature gives a smaller y, so its dot sits higher.
            this.dotY = (float)((1.0 - (this.temperature - min) / (max > min ? max - min : 1.0)) * (double)(minTemperatureY - maxTemperatureY)) + maxTemperatureY;
        }

        public Tab(long timestamp, int iconId, double temperature) {
            this.timestamp = timestamp;
            this.iconId = iconId;
            this.temperature = temperature;
        }

        /**
         * Returns 0 before layout, because bounds is still null then.
         */
        public float getCenterX() {
            return this.bounds == null ? 0.0F : this.bounds.centerX();
        }

        /**
         * Formats month and day with a new formatter on each call.
         */
        public String getShortDate() {
            return DateUtils.format(this.timestamp, new SimpleDateFormat("MM/dd"));
        }

        public int getIconId() {
            return this.iconId;
        }

        public int getPosition() {
            return this.index;
        }

        public double getTemperature() {
            return this.temperature;
        }

        /**
         * Compares the tab's yyyy-MM-dd string with those of now, now minus 86400000 ms (24 hours)
         * and now plus 24 hours, and returns a fixed label for each match. Any other day gets
         * DateUtils.getWeekday.
         */
        public String getDayLabel() {
            SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd");
            String tabDay = DateUtils.format(this.timestamp, pattern);
            Clock clock = Clock.INSTANCE;
            String day = DateUtils.format(clock.currentTimeMillis(), pattern);
            if (tabDay.equals(day)) {
                return "今天";
            } else {
                day = DateUtils.format(clock.currentTimeMillis() - 86400000L, pattern);
                if (tabDay.equals(day)) {
                    return "昨天";
                } else {
                    day = DateUtils.format(clock.currentTimeMillis() + 86400000L, pattern);
                    return tabDay.equals(day) ? "明天" : DateUtils.getWeekday(this.timestamp);
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in the exact order Tab(Parcel) reads them, so any change must be
            // made in both. bounds may still be null before layout and is then written as null.
            dest.writeLong(this.timestamp);
            dest.writeInt(this.iconId);
            dest.writeDouble(this.temperature);
            dest.writeParcelable(this.bounds, flags);
            dest.writeFloat(this.dayLabelY);
            dest.writeFloat(this.monthLabelY);
            dest.writeFloat(this.iconY);
            dest.writeFloat(this.dotY);
            dest.writeInt(this.index);
        }

        public Tab(Parcel in) {
            this.timestamp = in.readLong();
            this.iconId = in.readInt();
            this.temperature = in.readDouble();
            this.bounds = in.readParcelable(RectF.class.getClassLoader());
            this.dayLabelY = in.readFloat();
            this.monthLabelY = in.readFloat();
            this.iconY = in.readFloat();
            this.dotY = in.readFloat();
            this.index = in.readInt();
        }
    }

    // Uses the same stroke colour and width as curvePaint, plus dashes of 6dp on and 6dp off from
    // phase 0. The effect is created once and set again on every configure call.
    private static final class DashEffectConfig implements PaintHelper.PaintConfigurator {
        private final DashPathEffect dashEffect;

        private DashEffectConfig() {
            this.dashEffect = new DashPathEffect(new float[]{DimensionUtils.dpToPx(6.0F), DimensionUtils.dpToPx(6.0F)}, 0.0F);
        }

        @Override
        public void configure(Paint paint) {
            paint.setColor(-10394121);
            paint.setStrokeWidth(DimensionUtils.dpToPx(1.5F));
            paint.setStyle(Style.STROKE);
            paint.setPathEffect(this.dashEffect);
        }
    }
}
