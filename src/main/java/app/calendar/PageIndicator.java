/*
 * Custom ImageView that draws a row of small circles, one per page, on top of whatever image it
 * shows. Stroke and fill colors come from styled attributes with grey defaults; setPageCount sets
 * how many dots there are and their start position. setCurrentPage and setPageOffset choose which
 * dot is enlarged and filled and how the fill fades to the next dot during a swipe. None of the
 * setters requests a redraw, so new values show on the next onDraw.
 */
package app.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PageIndicator extends ImageView {
    
    private Paint fillPaint, strokePaint;
    private int fillColor, strokeColor;
    private int currentPage, pageCount, selectedIndex;
    private float pageOffset, startX;
    private static final int DEFAULT_FILL_COLOR = 0xFFCCCCCC;
    private static final int DEFAULT_STROKE_COLOR = 0xFF888888;
    private static final int DOT_SIZE = 8;
    /**
     * Works out to 8 + 2 = 10 px from the top, in raw pixels with no density scaling.
     */
    private static final int DOT_CENTER_Y = DOT_SIZE + DOT_SIZE / 4;
    private int totalWidth, screenWidth;
    
    public PageIndicator(Context context) {
        this(context, null);
        initPaints();
    }
    
    public PageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }
    
    /**
     * Reads the two colors; with null attrs the grey defaults apply.
     */
    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Extract arguments from attribute set
        final TypedArray array = context.obtainStyledAttributes(
                attrs, com.teldetra.mb.android.R.styleable.PageIndicator, defStyle, 0);
        strokeColor = array.getColor(
                com.teldetra.mb.android.R.styleable.PageIndicator_strokeColor,
                DEFAULT_STROKE_COLOR);
        fillColor = array.getColor(
                com.teldetra.mb.android.R.styleable.PageIndicator_fillColor,
                DEFAULT_FILL_COLOR);
        
        initPaints();
    }
    
    /**
     * Builds both paints from the color fields, so it has to run after those are read.
     */
    private void initPaints() {
        //  Set up the paint for the fill
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        
        //  Set up the paint for the stroke
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }
    
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
    
    public void setPageCount(int mPageCount) {
        pageCount = mPageCount;
        computeLayout();
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        
        //  Draw stroked circles
        for (int iLoop = 0; iLoop < pageCount; iLoop++) {
            float dotSize = DOT_SIZE;
            boolean isFocused = iLoop == currentPage;
            if (iLoop == currentPage) {
                // The current dot fades out as the offset grows: at 0.25 its alpha is (int)(0.75 *
                // 255) = 191, while the next dot gets (int)(0.25 * 255) = 63.
                fillPaint.setAlpha((int) ((1 - pageOffset) * 0xFF));
                // The current dot is half again as large: diameter 12 instead of 8, so radius 6
                // instead of 4.
                dotSize += dotSize / 2;
            }
            // The next dot is filled only during a swipe; at offset 0 only the current dot is
            // filled, at full alpha.
            if (pageOffset > 0 && iLoop == currentPage + 1) {
                fillPaint.setAlpha((int) (pageOffset * 0xFF));
                isFocused = true;
            }
            // Every dot gets an outline; centres are 18 px apart from startX, so dot 2 sits at 18
            // + 36 = 54.
            canvas.drawCircle(
                    startX + (iLoop * 18),
                    DOT_CENTER_Y,
                    dotSize / 2,
                    strokePaint);
            // Only the current dot and, during a swipe, the next one are filled, and each sets the
            // fill alpha just before drawing.
            if (isFocused) {
                canvas.drawCircle(
                        startX + (iLoop * 18),
                        DOT_CENTER_Y,
                        dotSize / 2,
                        fillPaint);
            }
        }
    }
    
    public void setPageOffset(float mPageOffset) {
        pageOffset = mPageOffset;
    }
    
    /**
     * startX is a fixed 18 px left margin whatever the count; before setPageCount runs, startX and
     * pageCount are both 0 and no dots are drawn.
     */
    private void computeLayout() {
        totalWidth = pageCount * 18;
        startX = 18;
    }
}
