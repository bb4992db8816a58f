/*
 * Seek bar that, on each draw, paints its current progress value as black text over the standard
 * bar, placed horizontally in proportion to progress over max.
 */
package com.evdaza.bank.helper.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ProgressSeekBar extends AppCompatSeekBar {
    public ProgressSeekBar(Context context) {
        super(context);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the text.
        int posX = (int) ((double)(getProgress()) / getMax() * getWidth());
        // With x taken from progress / max * width (progress 30, max 100, width 600 gives 180),
        // the text baseline sits at the view's bottom edge.
        float posY = getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(35);
        canvas.drawText(getProgress()+"" , posX, posY, paint);


    }
}
