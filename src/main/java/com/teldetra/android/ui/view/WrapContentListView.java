/*
 * ListView that, unless its height is fixed exactly, sizes itself tall enough for its items
 * instead of scrolling inside a given height. onMeasure estimates that height from the adapter's
 * first item view. A static flag, readable through isMeasuring, is set while that measuring runs.
 * The view registers itself as its own scroll and touch listener.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class WrapContentListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener{
	
	/**
	 * Caps how many item heights are summed.
	 */
	private static final int MAX_MEASURED_ITEMS = 99;
	
	private int scrollState = -1;
	/**
	 * Static, so it is shared by every instance.
	 */
	private static boolean measuring;
	
	public WrapContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		setOnTouchListener(this);
	}
	
	public static boolean isMeasuring(){
		return measuring;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		ListAdapter listAdapter = getAdapter();
		
		if (heightMode != MeasureSpec.EXACTLY){
			int summedItemHeight = 0;
			
			if (listAdapter != null && !listAdapter.isEmpty()){
				// One view, for position 0, is built and then measured once per counted item, so
				// the sum is that view's height times the count. For example, 5 items at 40px with
				// a 1px divider give 5*40 + 5 = 205.
				View listItem = listAdapter.getView(0, null, WrapContentListView.this);			
				int measuredItems = 0;
				
				for (int index = 0; index < listAdapter.getCount() && index < MAX_MEASURED_ITEMS; index++){
					measuring = true;
					if (listItem instanceof ViewGroup)
                        listItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					listItem.measure(widthMeasureSpec, heightMeasureSpec);
					summedItemHeight += listItem.getMeasuredHeight();
					measuredItems++;
				}
				summedItemHeight += getDividerHeight() * measuredItems;
				measuring = false;
			}
			
			// With AT_MOST the available height caps the summed item height
			if (heightMode != MeasureSpec.AT_MOST || summedItemHeight <= height) {				
				// With AT_MOST 150 and a sum of 205, the height stays 150. With UNSPECIFIED, the
				// sum is used as it is.
				height = summedItemHeight;				
			}
		}
		else if (listAdapter != null) {				
			// The exact height given by the parent is kept.
			height = getMeasuredHeight();				
		}
		else {				
			height = 0;				
		}
		
		setMeasuredDimension(getMeasuredWidth(), height);
		
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (getAdapter() != null && getAdapter().getCount() > MAX_MEASURED_ITEMS) {
			if (scrollState == SCROLL_STATE_FLING)
				scrollBy(0, 1);
		}
		// Returning false leaves the event to the list's normal touch handling.
		return false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (getAdapter() != null && getAdapter().getCount() > MAX_MEASURED_ITEMS) {
			if (scrollState == SCROLL_STATE_FLING)
				scrollBy(0, -1);

		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
