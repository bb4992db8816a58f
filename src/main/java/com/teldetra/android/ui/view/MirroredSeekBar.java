/*
 * SeekBar shown and touched mirrored left to right. onDraw flips the canvas around the view's
 * centre before the base drawing, and onTouchEvent flips each touch's x so the thumb follows the
 * finger on the flipped track.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MirroredSeekBar extends SeekBar {
    private Paint textPaint;

    public MirroredSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG);
    }

    public float dpToPx(float dp) {
        // Without resources, the value comes back unscaled.
        if (getResources() == null) {
            return dp;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Scales by density over 160 dpi, e.g. 16dp at 320 dpi gives 16 * 2 = 32px.
        return dp * (metrics.densityDpi / 160f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(dpToPx(16));

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps x to its mirror, e.g. with width 200 a touch at x=50 is passed on as x=150.
        event.setLocation(getWidth() - event.getX(), event.getY());
        return super.onTouchEvent(event);
    }
}
