/*
 * Draws a horizontally scrolling row of day columns, each itemWidth pixels wide. Each column shows
 * week and date text, day and night weather text and icons, high and low temperatures, wind, and
 * an air-quality badge. Two curves run through the high and low temperature points. onMeasureWorld
 * lays out each item, finds the temperature range, rebuilds highPath and lowPath, and sets
 * pivotIndex. drawContentLayer reads those results: items before pivotIndex are drawn faded and
 * their stretch of curve dashed, and the rest are drawn at full strength. Touch and click
 * coordinates map to the first item whose bounds contain them.
 */
package com.weather.widget.weather.day15;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import core.ui.tools.PaintHelper;
import core.ui.tools.DrawResources;
import app.common.module.weather.model.DayItem;

import com.acap.world.WorldBufferView;
import com.acap.world.WorldParameter;
import com.weather.widget.weather.CanvasUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lib.base.utils.DimensionUtils;
import lib.android.common.Logger;
import lib.base.utils.StringUtils;

import com.voiceweather.fzcx.R;

public class Day15View extends WorldBufferView {
	// 每个item的宽度
	private final int itemWidth;
	/**
	 * strokeWidth is the base size for every curve and dot: curves and thin dots use half of it,
	 * rings use 0.8 of it, and dot radius equals it. cornerRadius rounds the background of the
	 * touched column.
	 */
	private final float strokeWidth, cornerRadius;

	private final List<DayItem> items = new ArrayList<>();

	/**
	 * Set only while a touch is captured and cleared on release; drawBackgroundLayer paints a
	 * rounded rectangle behind it.
	 */
	private DayItem selectedItem;
	/**
	 * Index of the first item whose isPast() is false, recomputed in each onMeasureWorld. If every
	 * item is past, the loop there never assigns it, so the earlier value (0 at first) stays.
	 */
	private int pivotIndex;
	/**
	 * Both paths are reset and rebuilt in onMeasureWorld and only drawn in drawContentLayer, so
	 * they match the latest layout.
	 */
	private final Path highPath = new Path(), lowPath = new Path();

	/**
	 * One paint object is shared by every draw step; each step applies a configurator or sets a
	 * color on it just before drawing.
	 */
	private final PaintHelper paintHelper = new PaintHelper();
	/**
	 * 调整icon比例
	 */
	private final DrawResources.IconProvider iconScaler = DrawResources.getInstance().withScaler(new DrawResources.IconProvider.IconScaler() {
		private final float scale = 0.8f;

		@Override
		public Bitmap scale(Bitmap icon) {
			// Shrinks each icon to 0.8 of its size before it is drawn, e.g. a 50x50 bitmap becomes
			// 40x40.
			int iconWidth = icon.getWidth();
			int height = icon.getHeight();
			Matrix matrix = new Matrix();
			matrix.preScale(scale, scale);
			Bitmap curBmp = Bitmap.createBitmap(icon, 0, 0, iconWidth, height, matrix, true);
			// When createBitmap hands back the source itself, recycling it would destroy the
			// bitmap being returned, so the source is freed only when a new bitmap was made.
			if (curBmp == icon) {
				return curBmp;
			}
			icon.recycle();
			return curBmp;
		}
	});

	/**
	 * textSizeMini is 0.8 times the 14-size dimension and is used for weather text of three or
	 * more characters so it fits in the column.
	 */
	private final float textSizeLarge = DrawResources.getDimension(R.dimen.text_size_14), textSizeMini = DrawResources.getDimension(R.dimen.text_size_14) * 0.8f, textSizeSmall = DrawResources.getDimension(R.dimen.text_size_12);
	private final int colorBlack = DrawResources.getColor(R.color.colorBlack), //
	colorBlackAlpha4 = DrawResources.getColor(R.color.colorBlack_alp4), //
	colorWhite = DrawResources.getColor(R.color.colorWhite), //
	colorWhiteAlpha4 = DrawResources.getColor(R.color.colorWhite_alp4), //
	colorHint = 0xff7a7a7a, //
	colorShadow = 0x667a7a7a, //
	colorGrayAlpha1 = DrawResources.getColor(R.color.colorGray_alp1);
	private final PaintHelper.PaintConfigurator gridStyle = new PaintHelper.PaintConfigurator() {
		private DashPathEffect dashEffect;
		private final int strokeWidth = DimensionUtils.dpToPx(1f), colorGrayAlpha2 = DrawResources.getColor(R.color.colorGray_alp2);

		@Override
		public void configure(Paint paint) {
			// The dash effect is built on the first configure call and then reused: 4dp dashes
			// with 4dp gaps for the column separators.
			if (dashEffect == null) {
				float dashLength = DimensionUtils.dpToPx(4f);
				dashEffect = new DashPathEffect(new float[] { dashLength, dashLength }, 0);
			}
			paint.setColor(colorGrayAlpha2);
			paint.setStrokeWidth(strokeWidth);
			paint.setPathEffect(dashEffect);
		}
	};
	/**
	 * Each lambda sets only color and text size; they match the apply* helper methods of the same
	 * colors and sizes.
	 */
	private final PaintHelper.PaintConfigurator primaryTextLarge = paint -> {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeLarge);
	}, secondaryTextLarge = paint -> {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeLarge);
	}, primaryTextSmall = paint -> {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeSmall);
	}, secondaryTextSmall = paint -> {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeSmall);
	}, primaryTextMini = paint -> {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeMini);
	}, secondaryTextMini = paint -> {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeMini);
	}, hintTextStyle = paint -> {
		applyHintTextSmall(paint);
	}, shadowTextStyle = paint -> {
		applyShadowTextSmall(paint);
	}, whiteTextStyle = paint -> {
		paint.setColor(colorWhite);
		paint.setTextSize(textSizeSmall);
	}, whiteAlphaTextStyle = paint -> {
		paint.setColor(colorWhiteAlpha4);
		paint.setTextSize(textSizeSmall);
	};
	private final PaintHelper.PaintConfigurator redGlowStroke = new PaintHelper.PaintConfigurator() {
		private final float shadowRadius = DimensionUtils.dpToPx(4f), shadowDx = DimensionUtils.dpToPx(2f), shadowDy = DimensionUtils.dpToPx(1f);

		@Override
		public void configure(Paint paint) {
			paint.setColor(0xffff5b5b);
			paint.setStrokeWidth(strokeWidth * 0.5f);
			paint.setStyle(Paint.Style.STROKE);
			// paint.getColor() is read after setColor, so the glow shadow takes the line's own
			// red.
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
		}
	};
	private final PaintHelper.PaintConfigurator grayGlowStroke = new PaintHelper.PaintConfigurator() {
		private final float shadowRadius = DimensionUtils.dpToPx(4f), shadowDx = DimensionUtils.dpToPx(2f), shadowDy = DimensionUtils.dpToPx(1.5f);

		@Override
		public void configure(Paint paint) {
			paint.setColor(0xff7895ff);
			paint.setStrokeWidth(strokeWidth * 0.5f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
		}
	};
	private final PaintHelper.PaintConfigurator redDashedGlowStroke = new PaintHelper.PaintConfigurator() {
		private final float shadowRadius = DimensionUtils.dpToPx(4f), shadowDx = DimensionUtils.dpToPx(2f), shadowDy = DimensionUtils.dpToPx(1f);
		// Unlike redGlowStroke, this variant adds 6dp dashes; it draws the part of the high curve
		// left of the pivot item's center.
		private final DashPathEffect dashEffect = new DashPathEffect(new float[] { DimensionUtils.dpToPx(6f), DimensionUtils.dpToPx(6f) }, 0);

		@Override
		public void configure(Paint paint) {
			paint.setColor(0xffff5b5b);
			paint.setStrokeWidth(strokeWidth * 0.5f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
			paint.setPathEffect(dashEffect);
		}
	};
	private final PaintHelper.PaintConfigurator grayDashedGlowStroke = new PaintHelper.PaintConfigurator() {
		private final float shadowRadius = DimensionUtils.dpToPx(4f), shadowDx = DimensionUtils.dpToPx(2f), shadowDy = DimensionUtils.dpToPx(1.5f);
		// Blue counterpart for the low curve's dashed part left of the pivot center.
		private final DashPathEffect dashEffect = new DashPathEffect(new float[] { DimensionUtils.dpToPx(6f), DimensionUtils.dpToPx(6f) }, 0);

		@Override
		public void configure(Paint paint) {
			paint.setColor(0xff7895ff);
			paint.setStrokeWidth(strokeWidth * 0.5f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, paint.getColor());
			paint.setPathEffect(dashEffect);
		}
	};
	// 一些点的样式:
	private final PaintHelper.PaintConfigurator redDotStyle = paint -> {
		applyRedThinStroke(paint);
	}, grayDotStyle = paint -> {
		applyGrayThinStroke(paint);
	}, whiteFillStyle = paint -> {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
	}, redRingStyle = paint -> {
		applyRedThickStroke(paint);
	}, grayRingStyle = paint -> {
		applyGrayThickStroke(paint);
	};
	private final RectF bounds = new RectF();
	/**
	 * Used only in drawBackgroundLayer, for the touched column.
	 */
	private final PaintHelper.PaintConfigurator selectedBackground = paint -> {
		paint.setColor(colorGrayAlpha1);
	};

	private OnUserScrollListener scrollListener;

	private OnWeatherClickListener clickListener;

	/**
	 * All three constructors set the same three pixel sizes, because the fields are final and must
	 * be assigned in each one.
	 */
	public Day15View(Context context) {
		super(context);
		itemWidth = DimensionUtils.dpToPx(60f);
		strokeWidth = DimensionUtils.dpToPx(3.2f);
		cornerRadius = DimensionUtils.dpToPx(10f);
	}

	public Day15View(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemWidth = DimensionUtils.dpToPx(60f);
		strokeWidth = DimensionUtils.dpToPx(3.2f);
		cornerRadius = DimensionUtils.dpToPx(10f);
	}

	public Day15View(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		itemWidth = DimensionUtils.dpToPx(60f);
		strokeWidth = DimensionUtils.dpToPx(3.2f);
		cornerRadius = DimensionUtils.dpToPx(10f);
	}

	/**
	 * With the flag true, the color's alpha is replaced by 0x66 and its RGB is kept: 0xff00c853
	 * becomes 0x6600c853. drawContentLayer passes true for items before pivotIndex.
	 */
	private int applyAlpha(int color, boolean selected) {
		return selected ? (color & 0xffffff | 0x66000000) : color;
	}

	/**
	 * Linear scan that returns the first item whose bounds contain the point, or null for an empty
	 * list or a miss.
	 */
	private DayItem findItemAt(float x, float y) {
		List<DayItem> itemList = items;
		for (int i = 0; i < itemList.size(); i++) {
			DayItem item = itemList.get(i);
			if (item.bounds.contains(x, y)) {
				return item;
			}
		}
		return null;
	}

	private void applyPrimaryTextLarge(Paint paint) {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeLarge);
	}

	private void applySecondaryTextLarge(Paint paint) {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeLarge);
	}

	private void applyRedThinStroke(Paint paint) {
		paint.setColor(0xffff5b5b);
		paint.setStrokeWidth(strokeWidth * 0.5f);
	}

	private void applyGrayThinStroke(Paint paint) {
		paint.setColor(0xff7895ff);
		paint.setStrokeWidth(strokeWidth * 0.5f);
	}

	/**
	 * Thick strokes also switch to STROKE style, so the white disk drawn first stays visible
	 * inside the ring.
	 */
	private void applyRedThickStroke(Paint paint) {
		paint.setColor(0xffff5b5b);
		paint.setStrokeWidth(strokeWidth * 0.8f);
		paint.setStyle(Paint.Style.STROKE);
	}

	private void applyGrayThickStroke(Paint paint) {
		paint.setColor(0xff7895ff);
		paint.setStrokeWidth(strokeWidth * 0.8f);
		paint.setStyle(Paint.Style.STROKE);
	}

	private void applyGrayColor(Paint paint) {
		paint.setColor(colorGrayAlpha1);
	}

	private void applyPrimaryTextSmall(Paint paint) {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeSmall);
	}

	private void applySecondaryTextSmall(Paint paint) {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeSmall);
	}

	private void applyPrimaryTextMini(Paint paint) {
		paint.setColor(colorBlack);
		paint.setTextSize(textSizeMini);
	}

	private void applySecondaryTextMini(Paint paint) {
		paint.setColor(colorBlackAlpha4);
		paint.setTextSize(textSizeMini);
	}

	private void applyHintTextSmall(Paint paint) {
		paint.setColor(colorHint);
		paint.setTextSize(textSizeSmall);
	}

	private void applyShadowTextSmall(Paint paint) {
		paint.setColor(colorShadow);
		paint.setTextSize(textSizeSmall);
	}

	private void applyWhiteTextSmall(Paint paint) {
		paint.setColor(colorWhite);
		paint.setTextSize(textSizeSmall);
	}

	private void applyWhiteAlphaTextSmall(Paint paint) {
		paint.setColor(colorWhiteAlpha4);
		paint.setTextSize(textSizeSmall);
	}

	@Override
	public void drawBackgroundLayer(Canvas canvas) {
		super.drawBackgroundLayer(canvas);
		DayItem item = selectedItem;
		if (item != null) {
			paintHelper.apply(selectedBackground);
			RectF rect = item.bounds;
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paintHelper);
		}
	}

	@Override
	public void drawContentLayer(Canvas canvas) {
		super.drawContentLayer(canvas);

		List<DayItem> itemList = items;
		if (StringUtils.isEmpty(itemList)) {
			return;
		}
		try {
			final PaintHelper paintHelper = this.paintHelper;

			paintHelper.apply(gridStyle);
			// Starts at 1 so a dashed separator sits on the left edge of every column except the
			// first, running from weekY to windLevelY.
			for (int i = 1; i < itemList.size(); i++) {
				DayItem item = itemList.get(i);
				float left = item.bounds.left;
				canvas.drawLine(left, item.weekY, left, item.windLevelY, paintHelper);
			}

			// The local pivotIndex copies the field. Items in this range get the faded text styles
			// and a 0x66-alpha quality badge.
			for (int i = 0, pivotIndex = this.pivotIndex; i < pivotIndex; i++) {
				DayItem item = itemList.get(i);
				paintHelper.apply(secondaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWeekText(), item.centerX, item.weekY, paintHelper);

				paintHelper.apply(secondaryTextSmall);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getDateText(), item.centerX, item.dateY, paintHelper);
				// Weather text of three or more characters uses the mini size. Two-character text
				// keeps the large size.
				paintHelper.apply(item.getDayWeatherText().length() >= 3 ? secondaryTextMini : secondaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getDayWeatherText(), item.centerX, item.dayWeatherY, paintHelper);
				paintHelper.apply(item.getNightWeatherText().length() >= 3 ? secondaryTextMini : secondaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getNightWeatherText(), item.centerX, item.nightWeatherY, paintHelper);

				paintHelper.apply(secondaryTextSmall);
				CanvasUtils.INSTANCE.drawCenterIcon(canvas, iconScaler.getIcon(item.getDayIcon()), item.centerX, item.dayIconY, paintHelper);
				CanvasUtils.INSTANCE.drawCenterIcon(canvas, iconScaler.getIcon(item.getNightIcon()), item.centerX, item.nightIconY, paintHelper);

				paintHelper.apply(secondaryTextLarge);
				// The pattern 0 prints no fraction digits. The high label sits highTextOffset
				// above its point and the low label lowTextOffset below its point.
				CanvasUtils.INSTANCE.drawCenterText(canvas, MessageFormat.format("{0,number,0}°", item.getHighTemperature()), item.centerX, item.highY - item.highTextOffset, paintHelper);
				CanvasUtils.INSTANCE.drawCenterText(canvas, MessageFormat.format("{0,number,0}°", item.getLowTemperature()), item.centerX, item.lowY + item.lowTextOffset, paintHelper);

				paintHelper.apply(shadowTextStyle);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWindDirection(), item.centerX, item.windDirectionY, paintHelper);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWindLevel(), item.centerX, item.windLevelY, paintHelper);

				paintHelper.setColor(applyAlpha(item.getQualityColor(), true));
				RectF rect = item.qualityRect;
				canvas.drawRoundRect(rect, item.qualityRadius, item.qualityRadius, paintHelper);

				paintHelper.apply(whiteAlphaTextStyle);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getQualityText(), item.centerX, item.qualityTextY, paintHelper);
			}

			// Items from pivotIndex to the end use the full-strength styles, with the quality
			// badge at its own alpha and white text.
			for (int i = pivotIndex; i < itemList.size(); i++) {
				DayItem item = itemList.get(i);
				paintHelper.apply(primaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWeekText(), item.centerX, item.weekY, paintHelper);

				paintHelper.apply(primaryTextSmall);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getDateText(), item.centerX, item.dateY, paintHelper);
				paintHelper.apply(item.getDayWeatherText().length() >= 3 ? primaryTextMini : primaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getDayWeatherText(), item.centerX, item.dayWeatherY, paintHelper);
				paintHelper.apply(item.getNightWeatherText().length() >= 3 ? primaryTextMini : primaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getNightWeatherText(), item.centerX, item.nightWeatherY, paintHelper);

				paintHelper.apply(primaryTextSmall);
				CanvasUtils.INSTANCE.drawCenterIcon(canvas, iconScaler.getIcon(item.getDayIcon()), item.centerX, item.dayIconY, paintHelper);
				CanvasUtils.INSTANCE.drawCenterIcon(canvas, iconScaler.getIcon(item.getNightIcon()), item.centerX, item.nightIconY, paintHelper);

				paintHelper.apply(primaryTextLarge);
				CanvasUtils.INSTANCE.drawCenterText(canvas, MessageFormat.format("{0,number,0}°", item.getHighTemperature()), item.centerX, item.highY - item.highTextOffset, paintHelper);
				CanvasUtils.INSTANCE.drawCenterText(canvas, MessageFormat.format("{0,number,0}°", item.getLowTemperature()), item.centerX, item.lowY + item.lowTextOffset, paintHelper);

				paintHelper.apply(hintTextStyle);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWindDirection(), item.centerX, item.windDirectionY, paintHelper);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getWindLevel(), item.centerX, item.windLevelY, paintHelper);

				paintHelper.setColor(applyAlpha(item.getQualityColor(), false));
				RectF rect = item.qualityRect;
				canvas.drawRoundRect(rect, item.qualityRadius, item.qualityRadius, paintHelper);

				paintHelper.apply(whiteTextStyle);
				CanvasUtils.INSTANCE.drawCenterText(canvas, item.getQualityText(), item.centerX, item.qualityTextY, paintHelper);
			}

			// Runs once; curves are drawn only for more than two items. The clip splits the paths
			// at the pivot item's center x. For example, with an itemWidth of 180px and pivotIndex
			// 1, the bounds span 180 to 360, so the curves are dashed left of x 270 and solid
			// right of it.
			do {
				if (itemList.size() > 2) {
					RectF rect = itemList.get(pivotIndex).bounds;
					if (rect != null) {
						canvas.save();
						canvas.clipRect(0, rect.top, rect.centerX(), rect.bottom);
						paintHelper.apply(redDashedGlowStroke);
						canvas.drawPath(highPath, paintHelper);
						paintHelper.apply(grayDashedGlowStroke);
						canvas.drawPath(lowPath, paintHelper);
						canvas.restore();

						canvas.save();
						// Float.MAX_VALUE as the right clip edge lets the solid part reach the end
						// of the content.
						canvas.clipRect(rect.centerX(), rect.top, Float.MAX_VALUE, rect.bottom);
						paintHelper.apply(redGlowStroke);
						canvas.drawPath(highPath, paintHelper);
						paintHelper.apply(grayGlowStroke);
						canvas.drawPath(lowPath, paintHelper);
						canvas.restore();
					}
				}
			} while (false);

			// 绘制圆点
			for (int i = 0; i < itemList.size(); i++) {
				DayItem item = itemList.get(i);
				// Plain items get thin red and blue circles. Highlighted items get a white disk
				// and then thicker rings at the same centers.
				if (!item.isHighlighted()) {
					paintHelper.apply(redDotStyle);
					canvas.drawCircle(item.centerX, item.highY, strokeWidth, paintHelper);
					paintHelper.apply(grayDotStyle);
					canvas.drawCircle(item.centerX, item.lowY, strokeWidth, paintHelper);
				} else {
					paintHelper.apply(whiteFillStyle);
					canvas.drawCircle(item.centerX, item.highY, strokeWidth, paintHelper);
					canvas.drawCircle(item.centerX, item.lowY, strokeWidth, paintHelper);

					paintHelper.apply(redRingStyle);
					canvas.drawCircle(item.centerX, item.highY, strokeWidth, paintHelper);
					paintHelper.apply(grayRingStyle);
					canvas.drawCircle(item.centerX, item.lowY, strokeWidth, paintHelper);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMeasureWorld(WorldParameter viewParameter, int availableWidth, int availableHeight) {
		super.onMeasureWorld(viewParameter, availableWidth, availableHeight);
		Logger.log(MessageFormat.format("计算View大小:{0,number,0}x{1,number,0} -  size:{2}", availableWidth, availableHeight, items.size()));
		List<DayItem> itemList = items;
		if (itemList.isEmpty()) {
			return;
		}
		int itemCount = itemList.size(), itemWidth = this.itemWidth;
		viewParameter.setContentSize(itemWidth * itemCount, availableHeight);
		float maxY = -Float.MAX_VALUE, lowMaxY = -Float.MAX_VALUE, minY = Float.MAX_VALUE, lowMinY = Float.MAX_VALUE;

		// 计算这一段数据的温度最大最小值
		for (int i = 0; i < itemCount; i++) {
			DayItem item = itemList.get(i);
			maxY = Math.max(maxY, item.getHighTemperature());
			minY = Math.min(minY, item.getHighTemperature());
			lowMaxY = Math.max(lowMaxY, item.getLowTemperature());
			lowMinY = Math.min(lowMinY, item.getLowTemperature());
		}
		// Highs and lows share one range so both curves use the same vertical scale. With highs of
		// 20 to 30 and lows of 10 to 18, every item is laid out with min 10 and max 30.
		maxY = Math.max(maxY, lowMaxY);
		minY = Math.min(minY, lowMinY);
		for (int i = 0; i < itemCount; i++) {
			// Column i spans [i × itemWidth, (i+1) × itemWidth]; with 180px columns, i = 3 covers
			// 540 to 720.
			int left = i * itemWidth;
			itemList.get(i).layout(minY, maxY, new RectF(left, 0, left + itemWidth, availableHeight));
		}

		final Path highPath = this.highPath, lowPath = this.lowPath;
		do {
			highPath.reset();
			lowPath.reset();

			// Points are collected only after every item's layout call, from each item's centerX,
			// lowY and highY; CanvasUtils then builds the curve paths through them.
			List<PointF> lowPoints = new ArrayList<>();
			List<PointF> highPoints = new ArrayList<>();

			for (int i = 0; i < itemCount; i++) {
				DayItem item = itemList.get(i);
				lowPoints.add(new PointF(item.centerX, item.lowY));
				highPoints.add(new PointF(item.centerX, item.highY));
			}

			CanvasUtils.INSTANCE.buildCurvePath(lowPath, lowPoints);
			CanvasUtils.INSTANCE.buildCurvePath(highPath, highPoints);
		} while (false);

		// The first item that is not past becomes the pivot between the faded and the
		// full-strength drawing.
		for (int i = 0; i < itemCount; i++) {
			DayItem item = itemList.get(i);
			if (!item.isPast()) {
				pivotIndex = i;
				break;
			}
		}
	}

	@Override
	public void onTouchChanged(boolean capture, float x, float y) {
		super.onTouchChanged(capture, x, y);
		if (capture) {
			selectedItem = findItemAt(x, y);
		} else {
			selectedItem = null;
		}
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void onWorldScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int maxScrollX, int viewWidth) {
		super.onWorldScroll(scrollX, scrollY, oldScrollX, oldScrollY, maxScrollX, viewWidth);
		OnUserScrollListener listener = this.scrollListener;
		if (listener != null) {
			listener.onUserScroll();
		}
	}

	public void setOnUserScrollListener(OnUserScrollListener l) {
		this.scrollListener = l;
	}

	/**
	 * Replaces the items with the given ones in this view's own list, then calls refresh(). A null
	 * list makes addAll throw.
	 */
	public void setData(List<DayItem> data) {
		items.clear();
		items.addAll(data);
		refresh();
	}

	public void setOnClickWeatherListener(OnWeatherClickListener l) {
		this.clickListener = l;
	}

	@Override
	public void onWorldClick(float x, float y) {
		super.onWorldClick(x, y);
		OnWeatherClickListener listener = this.clickListener;
		if (listener != null) {
			DayItem item = findItemAt(x, y);
			if (item != null) {
				listener.onWeatherClick(item);
			}
		}
	}

	public interface OnUserScrollListener {
		void onUserScroll();
	}

	public interface OnWeatherClickListener {
		void onWeatherClick(DayItem item);
	}
}
