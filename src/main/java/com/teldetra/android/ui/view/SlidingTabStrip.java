/*
 * Tab row that draws a colored bar under the selected child tab and a border along its bottom
 * edge. A pager calls onViewPagerPageChanged with the current page and scroll offset, and onDraw
 * slides and color-blends the bar between the current tab and the next one. Indicator colors come
 * from a custom TabColorizer when one is set, otherwise from a palette that cycles through a color
 * array.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.teldetra.android.ui.view.ViewPagerTabStrip.TabColorizer;

class SlidingTabStrip extends LinearLayout {

	private static final int DEFAULT_SELECTED_POSITION = 0;
	/**
	 * 0x26 is 38 of 255, so the default border is the theme foreground color at about 15 percent
	 * opacity.
	 */
	private static final byte DEFAULT_BORDER_ALPHA = 0x26;
	private static final int DEFAULT_INDICATOR_HEIGHT_DP = 0x3;
	private static final int DEFAULT_INDICATOR_COLOR = 0xff33b5e5;

	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;

	private final int selectedIndicatorThickness;
	private final Paint selectedIndicatorPaint;

	private final int defaultBottomBorderColor;

	/**
	 * When non-null this overrides colorPalette in onDraw; setSelectedIndicatorColors clears it
	 * again.
	 */
	private TabColorizer customColorizer;
	private final IntArrayColorizer colorPalette;
	// Default selected position to be 0
	private int selectedPosition = DEFAULT_SELECTED_POSITION;
	/**
	 * Fraction from 0 to 1 of the way the pager has scrolled from selectedPosition toward the next
	 * tab.
	 */
	private float selectionOffset;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw by default, so without this the indicator would never be
		// drawn.
		setWillNotDraw(false);

		float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		// data holds the resolved color because resolveAttribute was told to follow references
		// with the true argument.
		final int themeForegroundColor = outValue.data;

		defaultBottomBorderColor = withAlpha(themeForegroundColor,
				DEFAULT_BORDER_ALPHA);

		colorPalette = new IntArrayColorizer();
		colorPalette.setColors(DEFAULT_INDICATOR_COLOR);

		bottomBorderThickness = (int) (0x0 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(defaultBottomBorderColor);

		// Converts dp to pixels, e.g. 3 dp at density 2.0 gives 6 px.
		selectedIndicatorThickness = (int) (DEFAULT_INDICATOR_HEIGHT_DP * density);
		selectedIndicatorPaint = new Paint();
	}

	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		colorPalette.setColors(colors);
		invalidate();
	}

	void setCustomTabColorizer(TabColorizer customTabColorizer) {
		customColorizer = customTabColorizer;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final TabColorizer tabColorizer = customColorizer != null ? customColorizer
				: colorPalette;

		// Thick colored underline below the current selection
		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			// Blends only while scrolling and when a next tab exists; otherwise the bar keeps the
			// selected tab's own bounds and color.
			if (selectionOffset > 0f
					&& selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer
						.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// nextColor is passed as color1, so its weight grows with the offset: red to
					// blue at offset 0.25 gives rgb(63, 0, 191) after truncation.
					color = blendColors(nextColor, color, selectionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// Linear interpolation of the edges, e.g. left 0, next left 100 and offset 0.25
				// give 25.
				left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset)
						* left);
				right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset)
						* right);
			}

			selectedIndicatorPaint.setColor(color);

			canvas.drawRect(left, height - selectedIndicatorThickness, right,
					height, selectedIndicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);

	}

	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	/**
	 * Set the alpha value of the {@code color} to be the given {@code alpha}
	 * value.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * Blend {@code color1} and {@code color2} using the given ratio.
	 * 
	 * @param ratio
	 *            of which to blend. 1.0 will return {@code color1}, 0.5 will
	 *            give an even blend, 0.0 will return {@code color2}.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio)
				+ (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio)
				+ (Color.blue(color2) * inverseRatio);
		// Color.rgb makes the result fully opaque, so any alpha in the inputs is dropped.
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private static class IntArrayColorizer implements TabColorizer {
		private int[] colors;

		@Override
		public final int getIndicatorColor(int position) {
			// Colors repeat past the array end, e.g. with three colors, position 4 uses colors[1].
			return colors[position % colors.length];
		}

		void setColors(int... colors) {
			this.colors = colors;
		}
	}
}
