/*
 * Image badge that renders into a private offscreen ARGB bitmap and then copies that bitmap to the
 * screen canvas. setFrame records view-sized bounds and sizes the mask and border drawables to
 * them. When onDraw rebuilds the bitmap, it clips the image to the mask's alpha with an SRC_IN
 * layer, turns it grey while pressed if desaturateOnPress is set, and paints the border on top.
 * State changes and invalidation for the mask and border are routed through this view by hand.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.QuickContactBadge;

import androidx.core.view.ViewCompat;

import com.teldetra.mb.android.R;

public class BezelImageView2 extends QuickContactBadge {

    /**
     * Width and height of offscreenBitmap. Both start at 0 while the constructor's bitmap is 1x1,
     * so the first non-empty frame always reallocates it.
     */
    private int cachedWidth;

    private int cachedHeight;

    private Rect bounds;

    private RectF boundsF;

    private Bitmap offscreenBitmap;

    private boolean desaturateOnPress = false;

    /**
     * Cleared by setFrame when the frame changes. onDraw rebuilds the bitmap whenever this is
     * false or the size differs from the cached one.
     */
    private boolean bitmapDirty = false;

    private Paint backgroundPaint;

    private Paint layerPaint;

    private Drawable maskDrawable;

    private Drawable borderDrawable;

    private ColorMatrixColorFilter grayscaleFilter;

    public BezelImageView2(Context context) {
        this(context, null);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderDrawable != null && borderDrawable.isStateful())
            borderDrawable.setState(getDrawableState());

        if (maskDrawable != null && maskDrawable.isStateful())
            maskDrawable.setState(getDrawableState());

        // With duplicateParentState the pressed and other states come from the parent, so a redraw
        // is posted on the next animation frame to show them.
        if (isDuplicateParentStateEnabled())
            ViewCompat.postInvalidateOnAnimation(this);

    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // The mask and border are not the image drawable, so their invalidations redraw the whole
        // view here.
        if (dr == borderDrawable || dr == maskDrawable)
            invalidate();
        else
            super.invalidateDrawable(dr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null)
            return;

        final int width = bounds.width(), height = bounds.height();
        // Bitmap.createBitmap rejects zero dimensions, so an empty view draws nothing.
        if (width == 0 || height == 0)
            return;
        if (!bitmapDirty || width != cachedWidth || height != cachedHeight) {

            // At the same size the bitmap is reused and cleared to transparent. Otherwise the old
            // one is freed and a new one matches the bounds, e.g. a 100x50 frame gives a 100x50
            // ARGB_8888 bitmap.
            if (width == cachedWidth && height == cachedHeight) {
                offscreenBitmap.eraseColor(0x00000000);
            } else {
                offscreenBitmap.recycle();
                offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                cachedWidth = width;
                cachedHeight = height;
            }

            Canvas offscreenCanvas = new Canvas(offscreenBitmap);

            if (maskDrawable != null) {
                final int sc = offscreenCanvas.save();

                // The mask becomes the destination. When restoreToCount merges the SRC_IN layer,
                // image pixels survive only where the mask has alpha.
                maskDrawable.draw(offscreenCanvas);
                layerPaint.setColorFilter((desaturateOnPress && isPressed()) ? grayscaleFilter : null);
                offscreenCanvas.saveLayer(boundsF, layerPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(offscreenCanvas);
                offscreenCanvas.restoreToCount(sc);
            } else if (desaturateOnPress && isPressed()) {
                final int sc = offscreenCanvas.save();
                // Without a mask, an opaque black rectangle serves as the destination, so SRC_IN
                // keeps the whole image and only the grey filter changes it.
                offscreenCanvas.drawRect(0, 0, cachedWidth, cachedHeight, backgroundPaint);
                layerPaint.setColorFilter(grayscaleFilter);
                offscreenCanvas.saveLayer(boundsF, layerPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(offscreenCanvas);
                offscreenCanvas.restoreToCount(sc);
            } else {
                super.onDraw(offscreenCanvas);
            }

            // The border is drawn after the layer is restored, so it sits on top and is not
            // clipped by the mask.
            if (borderDrawable != null)
                borderDrawable.draw(offscreenCanvas);

        }

        canvas.drawBitmap(offscreenBitmap, bounds.left, bounds.top, null);

    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        bounds = new Rect(0, 0, r - l, b - t);
        boundsF = new RectF(bounds);

        if (borderDrawable != null)
            borderDrawable.setBounds(bounds);

        if (maskDrawable != null)
            maskDrawable.setBounds(bounds);

        if (changed) bitmapDirty = false;
        return changed;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the mask and border here lets them invalidate and schedule through this view.
        return who == borderDrawable || who == maskDrawable || super.verifyDrawable(who);
    }

    public BezelImageView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BezelImageView,
                defStyle,
                0);

        // Each drawable gets this view as its callback so that its invalidations reach
        // invalidateDrawable.
        maskDrawable = ta.getDrawable(R.styleable.BezelImageView_maskDrawable);
        if (maskDrawable != null)
            maskDrawable.setCallback(this);

        borderDrawable = ta.getDrawable(R.styleable.BezelImageView_borderDrawable);
        if (borderDrawable != null)
            borderDrawable.setCallback(this);

        desaturateOnPress = ta.getBoolean(R.styleable.BezelImageView_desaturateOnPress, desaturateOnPress);

        ta.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);


        layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // A 1x1 placeholder, so onDraw always has a bitmap to recycle or reuse.
        offscreenBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        if (desaturateOnPress) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            grayscaleFilter = new ColorMatrixColorFilter(cm);
        }

    }

}
