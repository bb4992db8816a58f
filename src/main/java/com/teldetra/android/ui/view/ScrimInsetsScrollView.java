/*
 * ScrollView that paints a scrim drawable over the areas covered by system window insets. init
 * reads the drawable from the insetForeground attribute and turns drawing off. fitSystemWindows
 * stores the insets, turns drawing back on when a scrim exists, requests a redraw and notifies an
 * optional listener. draw then paints four strips over the children, fixed to the viewport rather
 * than to the scrolled content.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.teldetra.mb.android.R;

public class ScrimInsetsScrollView extends ScrollView {

    private Drawable scrimDrawable;

    private Rect insets;

    /**
     * Reused for each of the four strips.
     */
    private Rect tempRect = new Rect();

    private InsetsListener insetsListener;

    public ScrimInsetsScrollView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScrimInsetsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs,
                        R.styleable.ScrimInsetsScrollView, defStyle, 0);

        if (a == null) {
            return;
        }

        scrimDrawable = a.getDrawable(R.styleable.ScrimInsetsScrollView_insetForeground);
        a.recycle();
        setWillNotDraw(true);
    }

    public void setOnInsetsListener(InsetsListener listener) {
        insetsListener = listener;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (insets != null && scrimDrawable != null) {
            int sc = canvas.save();
            // Scrolling shifts the canvas, so translating back by the scroll offsets keeps the
            // strips at the view's edges.
            canvas.translate(getScrollX(), getScrollY());
            // For example, at 400x800 with top 50 and bottom 40, the top strip covers 0-50, the
            // bottom covers 760-800, and the side strips span 50-760 so the corners are not
            // painted twice.
            tempRect.set(0, 0, width, insets.top);
            scrimDrawable.setBounds(tempRect);
            scrimDrawable.draw(canvas);

            tempRect.set(0, height - insets.bottom, width, height);
            scrimDrawable.setBounds(tempRect);
            scrimDrawable.draw(canvas);

            tempRect.set(0, insets.top, insets.left, height - insets.bottom);
            scrimDrawable.setBounds(tempRect);
            scrimDrawable.draw(canvas);

            tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrimDrawable.setBounds(tempRect);
            scrimDrawable.draw(canvas);

            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        this.insets = new Rect(insets);
        setWillNotDraw(scrimDrawable == null);
        ViewCompat.postInvalidateOnAnimation(this);
        if (insetsListener != null)
            insetsListener.onInsetsChanged(insets);
        // Returning true reports the insets as consumed.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The callback is set only while attached, so the scrim can invalidate this view and is
        // released on detach.
        if (scrimDrawable != null)
            scrimDrawable.setCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrimDrawable != null)
            scrimDrawable.setCallback(null);
    }

    public static interface InsetsListener {
        void onInsetsChanged(Rect insets);
    }

}
