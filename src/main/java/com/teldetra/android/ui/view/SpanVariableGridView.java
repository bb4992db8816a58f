package com.teldetra.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

import com.teldetra.mb.android.R;

/**
 * A View that displays items in a vertical 2D grid. The items in the grid come
 * from the {@link BaseAdapter} associated with this view and can span multiple
 * columns. If a child does not fit in the columns left in a row, it is placed
 * at the start of the next row.
 */
public class SpanVariableGridView extends AdapterView<BaseAdapter> {

	private static final int INVALID_ID = -1;
	private static final int INVALID_POSITION = -1;
	/**
	 * Touch states: idle, waiting for the long-press timeout, long press already fired.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PENDING_LONG_PRESS = 1;
	private static final int STATE_LONG_PRESSED = 2;

	/** Layout and style attributes */
	private int numColumns = 2;
	private int itemMargin = 0;
	private int contentHeight = 0;
	private Rect hitRect = new Rect();
	/**
	 * While true, requestLayout calls are swallowed; moveChild sets it around its view shuffling.
	 */
	private boolean layoutSuppressed = false;
	private int touchX;
	private int touchY;
	private int touchedPosition;
	private int touchState = STATE_IDLE;

	private Runnable longPressRunnable;

	private BaseAdapter adapter = null;
	private TransitionDrawable highlightTransition = null;

	private List<OnItemLayoutListener> itemLayoutListeners = new LinkedList<OnItemLayoutListener>();

	private final DataSetObserver dataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			// Suppression is lifted before the request so the rebuild is not swallowed. All
			// children are dropped and recreated from the adapter on the next measure.
			layoutSuppressed = false;
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
		}
	};

	public SpanVariableGridView(Context context) {
		super(context);
	}

	public SpanVariableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public SpanVariableGridView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new SpanLayoutParams(getContext(), attrs);
	}

	private void postLongPressCheck() {

		if (longPressRunnable == null) {
			// Created once and reused so cancelTouch can remove the same instance from the queue.
			longPressRunnable = new Runnable() {

				@Override
				public void run() {
					if (touchState == STATE_PENDING_LONG_PRESS) {

						// Fires only if the press is still pending and the down point still maps
						// to the child touched at down.
						int pos = findChildAt(-1, touchX, touchY);

						if (pos != INVALID_POSITION && pos == touchedPosition) {
							performItemLongClick(pos);
							// Marking the press as long makes ACTION_UP skip the click.
							touchState = STATE_LONG_PRESSED;
						}
					}
				}
			};
		}

		postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView#childDrawableStateChanged(android.view.View)
	 */
	@Override
	public void childDrawableStateChanged(View child) {
		startTransition(child);
		super.childDrawableStateChanged(child);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Children get the event first; the grid claims the down so it receives the rest of the
		// gesture.
		boolean handled = super.dispatchTouchEvent(ev);

		if (getChildCount() == 0)
			return handled;

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			beginTouch(ev);
			handled = true;
			break;
		case MotionEvent.ACTION_UP:
			// A tap counts as a click only if the long press has not fired yet.
			if (touchState == STATE_PENDING_LONG_PRESS)
				performPendingItemClick();
			cancelTouch();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement does not cancel the press; hit tests always use the down coordinates.
			break;
		default:
			// Cancel and any other action reset the state, the pending long press and the
			// highlight.
			cancelTouch();
			break;
		}

		return handled;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (isInEditMode()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		if (adapter != null) {
			// Measuring also creates and adds any missing child views and assigns rows and
			// columns. The width is taken from the spec whatever its mode.
			contentHeight = layoutChildren(false);
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					contentHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#requestLayout()
	 */
	@Override
	public void requestLayout() {
		if (!layoutSuppressed) {
			super.requestLayout();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		if (adapter == null) {
			return;
		}

		// -1 skips no child, and nothing animates.
		getItemRect(-1, false);
	}

	private void performPendingItemClick() {

		int pos = findChildAt(-1, touchX, touchY);

		if (pos != INVALID_POSITION && pos == touchedPosition) {
			performItemClick(getChildAt(pos), pos, adapter.getItemId(pos));
		}
	}

	private void cancelTouch() {
		stopTransition();
		removeCallbacks(longPressRunnable);
		touchState = STATE_IDLE;
	}

	public boolean addOnItemLayoutListener(
			SpanVariableGridView.OnItemLayoutListener listener) {
		return itemLayoutListeners.add(listener);
	}

	public boolean removeOnItemLayoutListener(
			SpanVariableGridView.OnItemLayoutListener listener) {
		return itemLayoutListeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView#getAdapter()
	 */
	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView#setAdapter(android.widget.Adapter)
	 */
	@Override
	public void setAdapter(BaseAdapter adapter) {

		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(dataObserver);
		}
		// Views from the old adapter are discarded on every adapter change, including null.
		removeAllViewsInLayout();
		requestLayout();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView#getSelectedView()
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView#setSelection(int)
	 */
	@Override
	public void setSelection(int position) {
	}

	/**
	 * Read the custom XML custom attributes.
	 * 
	 * @param attrs
	 */
	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs,
					R.styleable.SpanVariableGridView);
			try {
				// Defaults are 2 columns and 0 margin, matching the no-attributes branch.
				numColumns = array.getInteger(
						R.styleable.SpanVariableGridView_numColumns, 2);
				itemMargin = array
						.getDimensionPixelSize(
								R.styleable.SpanVariableGridView_itemMargin, 0);
			} finally {
				array.recycle();
			}
		} else {
			numColumns = 2;
			itemMargin = 0;
		}
	}

	/**
	 * Moves the specified child to the specified position, changing it's
	 * position in the list or grid.
	 * 
	 * @param originalPosition
	 * @param newPosition
	 */
	protected void moveChild(int originalPosition, int newPosition) {

		// Suppress any layout requests so that we don't get a callback soon as
		// we add/remove views
		layoutSuppressed = true;

		// The in-layout add/remove plus suppression keep these changes from triggering a layout
		// pass mid-move.
		if (originalPosition != newPosition) {
			View child = getChildAt(originalPosition);
			child.clearAnimation();
			removeViewInLayout(child);
			addViewInLayout(child, newPosition, child.getLayoutParams());

		}

		contentHeight = layoutChildren(false);
		// The child at newPosition is skipped, so it keeps its current bounds; every other child
		// animates from its old place.
		getItemRect(newPosition, true);

		layoutSuppressed = false;
	}

	/**
	 * Returns the first child whose hit rect contains the point. excludePosition -1 excludes none.
	 */
	protected int findChildAt(int excludePosition, int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			if (i != excludePosition) {
				getChildAt(i).getHitRect(hitRect);
				if (hitRect.contains(x, y)) {
					return i;
				}
			}
		}
		return INVALID_POSITION;
	}

	private void performItemLongClick(int pos) {
		View v = getChildAt(pos);
		long id = adapter.getItemId(pos);

		OnItemLongClickListener listener = getOnItemLongClickListener();
		if (listener != null)
			listener.onItemLongClick(this, v, pos, id);
	}

	protected void startTransition(View child) {
		if (child == null)
			return;
		// Only one highlight is tracked at a time, until stopTransition clears it.
		if (highlightTransition != null)
			return;
		if (child.getBackground() != null
				&& child.getBackground().getCurrent() instanceof TransitionDrawable) {
			highlightTransition = (TransitionDrawable) child.getBackground()
					.getCurrent();
			// The duration equals the long-press timeout, so the highlight completes as the long
			// press fires.
			highlightTransition.startTransition(ViewConfiguration
					.getLongPressTimeout());
		}
	}

	protected void stopTransition() {
		if (highlightTransition != null) {
			highlightTransition.resetTransition();
			highlightTransition = null;
		}
	}

	private void notifyItemLaidOut(View v, int position, int row, int col) {
		for (OnItemLayoutListener listener : itemLayoutListeners) {
			listener.onItemLaidOut(v, position, row, col);
		}
	}

	private void beginTouch(MotionEvent ev) {

		touchX = (int) ev.getX();
		touchY = (int) ev.getY();
		touchedPosition = findChildAt(-1, touchX, touchY);
		postLongPressCheck();
		touchState = STATE_PENDING_LONG_PRESS;
	}

	/**
	 * Relies on the row and column assigned by layoutChildren, and on a child existing for every
	 * adapter position.
	 */
	protected Rect getItemRect(int childToIgnorePosition, boolean animate) {

		int x;
		int y = itemMargin;
		int itemNumCol;
		int left;
		int right;
		int top;
		int bottom;
		int lastRow = 0;
		int tallestInRow = 0;
		Rect ignoredChild = null;
		int myWidth = getMeasuredWidth() - itemMargin * 2;
		// Width 1000, margin 10, 2 columns: myWidth 980, colWidth (980 - 10) / 2 = 485.
		int colWidth = (myWidth - (itemMargin * (numColumns - 1))) / numColumns;
		int width;

		// Loop through each child and lay it out
		for (int i = 0; i < adapter.getCount(); i++) {

			View child = getChildAt(i);
			// Grab the initial position of the child
			Point oldPos = new Point(child.getLeft(), child.getTop());
			SpanLayoutParams childParams = (SpanLayoutParams) child
					.getLayoutParams();

			itemNumCol = childParams.column;

			// If we are on a new row move below the tallest child of the last row
			if (lastRow != childParams.row) {
				// A new row starts below the tallest child of the previous row plus one margin.
				y += tallestInRow + itemMargin;
				tallestInRow = 0;
			}
			lastRow = childParams.row;
			if (itemNumCol == SpanLayoutParams.SPAN_FULL_WIDTH) {
				width = myWidth;
			} else {
				// Spans include the inner margins. Span 2 with colWidth 485 and margin 10 gives
				// 495 * 2 - 10 = 980.
				width = (colWidth + itemMargin) * childParams.columnSpan
						- itemMargin;
			}
			// Column 1 with colWidth 485 and margin 10 gives x = 10 + 495 = 505.
			x = itemMargin
					+ (itemNumCol == SpanLayoutParams.SPAN_FULL_WIDTH ? 0
							: itemNumCol * (colWidth + itemMargin));

			// Measure this child into the available space
			measureItem(child, width, childParams.height);
			tallestInRow = Math.max(tallestInRow, child.getMeasuredHeight());

			// Figure out the four coordinates for this child
			left = x;
			right = x + width;
			top = y;
			// bottom uses the height measured at its column width.
			bottom = top + child.getMeasuredHeight();

			// Ignore this view as we may be animating to a new location
			if (i == childToIgnorePosition) {
				// The skipped child's target rect is returned without laying it out or animating
				// it.
				ignoredChild = new Rect(left, top, right, bottom);
				continue;
			}

			// This is where we want the child to move to
			Point newPos = new Point(left, top);

			// Set the new bounds of the child
			child.layout(left, top, right, bottom);

			// Animate the move
			if (animate) {
				animateTranslation(child, oldPos, newPos);
			}
		}

		return ignoredChild;
	}

	protected void measureItem(View child, int width, int height) {
		int widthSpec;
		int heightSpec;

		if (height == SpanLayoutParams.WRAP_CONTENT) {
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		} else {
			heightSpec = MeasureSpec
					.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}

		if (width == SpanLayoutParams.WRAP_CONTENT) {
			widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		} else {
			widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}

		child.measure(widthSpec, heightSpec);
	}

	protected final void animateTranslation(View child, Point oldPos,
			Point newPos) {
		// Starts offset by old minus new and ends at 0, so the view slides from its old spot. Fill
		// is off, so nothing persists afterward.
		TranslateAnimation move = new TranslateAnimation(Animation.ABSOLUTE,
				oldPos.x - newPos.x, Animation.ABSOLUTE, 0.0f,
				Animation.ABSOLUTE, oldPos.y - newPos.y, Animation.ABSOLUTE,
				0.0f);
		move.setInterpolator(new AccelerateInterpolator(4.0f));
		move.setDuration(350);
		move.setFillEnabled(false);
		move.setFillAfter(false);
		child.clearAnimation();
		child.startAnimation(move);

	}

	/**
	 * Packs items left to right into rows, assigns row and column, and returns the total content
	 * height. With ignoreLayoutRequest true, no views are added and listeners are only notified.
	 */
	private int layoutChildren(boolean ignoreLayoutRequest) {

		View child;
		SpanLayoutParams childParams;
		int colSpanRemaining = 0;
		int lastRow = 0;
		int lastCol = 0;
		int tallestInRow = 0;
		int contentHeight = itemMargin;

		// Loop through each child and lay it out
		int i = 0;
		// i advances only once an item is placed; continue retries the same item on a new row.
		while (i < adapter.getCount()) {

			// Look to see if we have a child at this location
			child = getChildAt(i);
			// If there is no cached view then create it
			if (child == null) {
				child = adapter.getView(i, null, this);
				childParams = (SpanLayoutParams) child.getLayoutParams();
				if (childParams == null) {
					childParams = new SpanLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
				}
				if (!ignoreLayoutRequest) {
					addViewInLayout(child, -1, childParams);
				}
			}

			childParams = (SpanLayoutParams) child.getLayoutParams();

			// At this stage we treat the height as being fixed and not changing
			measureItem(child, childParams.width, childParams.height);
			childParams.position = i;
			// Counts the columns used in the current row including this item; each columnSpan must
			// be at most numColumns.
			colSpanRemaining += childParams.columnSpan;

			// Place the item, moving it to the next row if it does not fit in
			// this one
			while (true) {

				if (colSpanRemaining <= numColumns) {

					// Position this item
					childParams.row = lastRow;
					// An item spanning the whole row gets SPAN_FULL_WIDTH as its column.
					if (childParams.columnSpan == numColumns) {
						lastCol = SpanLayoutParams.SPAN_FULL_WIDTH;
					}
					childParams.column = lastCol;

					// If we're ignoring the layout request this time then just
					// send notification and move on
					if (ignoreLayoutRequest) {
						notifyItemLaidOut(child, childParams.position,
								childParams.row, childParams.column);
					} else {
						child.setLayoutParams(childParams);
					}

					// Keep track of the heighest child in this row
					tallestInRow = Math.max(tallestInRow,
							itemMargin + child.getMeasuredHeight());

					// The next item starts where this one ends. With 3 columns and spans 1, 1,
					// columns are 0 and 1.
					lastCol = colSpanRemaining;
				}

				// We need to move on to the next row
				if (colSpanRemaining >= numColumns) {

					contentHeight += tallestInRow;
					lastRow++;

					// If the item did not fit the space left in the row, then
					// it is placed at the start of the next row
					if (colSpanRemaining != numColumns) {
						// With 3 columns and spans 2 then 2, the second makes 4 > 3, so the row
						// closes and the item retries at column 0 of the next row.
						colSpanRemaining = childParams.columnSpan;
						tallestInRow = 0;
						lastCol = 0;
						continue;
					}
					// An exactly full row closes and the next item starts fresh.
					tallestInRow = 0;
					colSpanRemaining = 0;
					lastCol = 0;
				}

				i++;
				break;
			}

		}
		// Adds the height of the final, still open row.
		return contentHeight + tallestInRow;
	}

	/**
	 * Call this to notify the item layout listeners of the position of every
	 * item without laying the children out again.
	 */
	public void relayout() {
		layoutChildren(true);
	}

	public interface OnItemLayoutListener {

		public void onItemLaidOut(View child, int position, int row, int col);
	}

	/**
	 * Layout parameters to view's, this allows you to specify how many columns
	 * an item should span.
	 * 
	 */
	public static class SpanLayoutParams extends LayoutParams {

		public static final int SPAN_FULL_WIDTH = -1;
		public static final int COLUMN_NONE = 0;
		public int columnSpan = 1;
		public int position = -1;
		public int row = -1;
		public int column = -1;
		long itemId = INVALID_ID;

		private static final int[] LAYOUT_SPAN_ATTRS = new int[] { android.R.attr.layout_span };

		public SpanLayoutParams(ViewGroup.LayoutParams other) {
			super(other);
			applyDefaults();
		}

		public SpanLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);

			applyDefaults();

			// Pull the colspan out of the layout attributes
			TypedArray array = c.obtainStyledAttributes(attrs, LAYOUT_SPAN_ATTRS);

			// layout_span sets the span; it defaults to 1.
			columnSpan = array.getInteger(0, 1);
			array.recycle();

		}

		private void applyDefaults() {
			// Span the full width by default
			if (width != FILL_PARENT) {
				width = FILL_PARENT;
			}

			// Take up the content height by default and not the full view
			if (height == FILL_PARENT) {
				height = WRAP_CONTENT;
			}
		}

		/**
		 * Skips applyDefaults, so columnSpan stays 1.
		 */
		public SpanLayoutParams(int height) {
			super(FILL_PARENT, height);
			if (super.height == FILL_PARENT) {
				super.height = WRAP_CONTENT;
			}
		}

	}

}
