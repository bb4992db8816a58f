/*
 * Overlay that grows a filled circle (white unless setColor changes it) from a given point until
 * it covers the view, then paints the whole view solid. state moves from STATE_HIDDEN through
 * STATE_ANIMATING to STATE_SHOWN, and the listener hears only actual changes. The animator drives
 * radius through setCurrentRadius, and each of those calls forces a redraw.
 */
package com.evdaza.bank.helper.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

public class CircularRevealView extends View {
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_ANIMATING = 1;
    public static final int STATE_SHOWN = 2;
    /**
     * In milliseconds, the unit setDuration takes.
     */
    private static final int ANIMATION_DURATION = 400;


    private int state = STATE_HIDDEN;
    private Paint paint;
    private int radius;

    private int centerX;
    private int centerY;
    private OnStateChangeListener listener;
    private static final Interpolator INTERPOLATOR = new AccelerateInterpolator();


    public CircularRevealView(Context context) {
        super(context);
        initPaint();
    }
    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

    }

    /**
     * A repeated state is ignored, so calling showComplete during an animation and the animator's
     * later end together produce a single SHOWN notification.
     */
    private void setState(int state) {
        if (this.state == state) {
            return;
        }

        this.state = state;

        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Once shown, a rectangle replaces the circle, so the full view is painted regardless of the
     * last radius.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_SHOWN) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    /**
     * coords needs at least two entries, read as x and y in this view's coordinates. The end
     * radius of width plus height always reaches the farthest corner from any point inside: a
     * 300x400 view ends at 700 while its diagonal is 500. Call this after layout, because a zero
     * size gives an end radius of 0.
     */
    public void startReveal(int[] coords) {
        setState(STATE_ANIMATING);
        centerX = coords[0];
        centerY = coords[1];

        revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", 0, getWidth() + getHeight());
        revealAnimator.setDuration(ANIMATION_DURATION);
        revealAnimator.setInterpolator(INTERPOLATOR);
        revealAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                setState(STATE_SHOWN);

            }
        });
        revealAnimator.start();
    }

    ObjectAnimator revealAnimator;



    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public CircularRevealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Skips the animation and paints the full view at once.
     */
    public void showComplete() {
        setState(STATE_SHOWN);
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircularRevealView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    // Called by the reveal animator through the "currentRadius" property
    public void setCurrentRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }
}
