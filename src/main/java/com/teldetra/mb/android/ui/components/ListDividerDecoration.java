/*
 * RecyclerView decoration that paints one divider under every visible child, spanning the width
 * between the list's horizontal paddings.
 */
package com.teldetra.mb.android.ui.components;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;

	public ListDividerDecoration(Drawable drawable) {
		divider = drawable;
	}

	public ListDividerDecoration(Resources res) {
		divider = res.getDrawable(R.drawable.list_divider_horizontal_line2);
	}

	/**
	 * Drawn over the children and without item offsets, so the divider overlaps whatever lies just
	 * below each child's bottom margin.
	 */
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// E.g. a child bottom of 300 with a bottomMargin of 8 and a 2px divider gives bounds
			// from 308 to 310.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + divider.getIntrinsicHeight();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}
}
