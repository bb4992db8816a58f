/*
 * Gives RecyclerView grid items even gaps: the dp spacing is converted to pixels and split between
 * neighboring columns, so outer edges and inner gutters each get one full spacing.
 */
package com.teldetra.mb.android.ui.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private Integer spacing;
    private Context context;


    public GridSpacingItemDecoration(Context context, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column
        int pixelsSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics()));
        // Adjacent columns share each gutter. For example, with spanCount 3 and 12px: column 0
        // gets left 12 and right 4, column 1 gets 8 and 8, column 2 gets 4 and 12. Each inner gap
        // is then 4+8 or 8+4, which is 12.
        outRect.left = pixelsSpacing - column * pixelsSpacing / spanCount;
        outRect.right = (column + 1) * pixelsSpacing / spanCount;
        // Only the first row gets a top gap; later rows sit below the bottom gap of the row above.
        if (position < spanCount) { // top edge
            outRect.top = pixelsSpacing;
        }
        outRect.bottom = pixelsSpacing; // item bottom
    }
}
