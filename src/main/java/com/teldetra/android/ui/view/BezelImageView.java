package com.teldetra.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.teldetra.mb.android.R;

/**
 * Image view that renders into an offscreen bitmap. Only pixels covered by the optional mask
 * drawable are kept, the optional border is drawn on top, and the image can be shown in grayscale
 * while pressed.
 */
public class BezelImageView extends AppCompatImageView {

    private boolean desaturateOnPress = false;
    private Drawable borderDrawable;
    private Drawable maskDrawable;
    private Paint maskPaint;
    private Paint fillPaint;

    private Bitmap cacheBitmap;
    private boolean cacheValid = false;
    private int cachedWidth;
    private int cachedHeight;

    private ColorMatrixColorFilter grayscaleFilter;

    private Rect bounds;
    private RectF boundsF;

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The default style resource is 0, so only the layout attributes and the theme style
        // passed as defStyle supply values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0);

        maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable);

        if (maskDrawable != null) {
            maskDrawable.setCallback(this);
        }

        borderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable);

        if (borderDrawable != null) {
            borderDrawable.setCallback(this);
        }

        desaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, desaturateOnPress);

        a.recycle();

        fillPaint = new Paint();
        fillPaint.setColor(0xff000000);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Initialize the cache bitmap for onDraw().
        cacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        // The grayscale filter is built only here. It stays null when desaturation is off, and it
        // is only read when desaturateOnPress is true.
        if (desaturateOnPress) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            grayscaleFilter = new ColorMatrixColorFilter(cm);
        }
    }

    /**
     * The new drawable gets this view as its callback, and the current bounds if the view has
     * already been laid out. Later bounds are set on each setFrame().
     */
    public void setMaskDrawable(Drawable maskDrawable) {
        this.maskDrawable = maskDrawable;
        if (maskDrawable != null) {
            maskDrawable.setCallback(this);
            if (bounds != null) {
                maskDrawable.setBounds(bounds);
            }
        }
        cacheValid = false;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (borderDrawable != null && borderDrawable.isStateful()) {
            borderDrawable.setState(getDrawableState());
        }

        if (maskDrawable != null && maskDrawable.isStateful()) {
            maskDrawable.setState(getDrawableState());
        }

        // A redraw is posted only when the pressed state is copied from the parent.
        if (isDuplicateParentStateEnabled()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // ImageView does not track these two drawables, so their invalidations redraw the whole
        // view.
        if (drawable == borderDrawable || drawable == maskDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null) {
            // Bounds are not known until setFrame() has run.
            return;
        }
        int w = bounds.width();
        int h = bounds.height();

        // Bitmap.createBitmap throws for a width or height of 0, so an empty frame must return
        // before the cache is rebuilt.
        if (w == 0 || h == 0) {
            // Nothing to draw for an empty frame.
            return;
        }

        // The cache is rebuilt when it is marked invalid or when the view size differs from the
        // bitmap size.
        if (!cacheValid || w != cachedWidth || h != cachedHeight) {
            if (w != cachedWidth || h != cachedHeight) {
                // Recreate the cache bitmap when the size changed.
                cacheBitmap.recycle();
                cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                cachedWidth = w;
                cachedHeight = h;
            } else {
                // Same size: clear the old pixels, because everything below draws over what is
                // already there.
                cacheBitmap.eraseColor(0x00000000);
            }

            Canvas cacheCanvas = new Canvas(cacheBitmap);

            if (maskDrawable != null) {
                // restoreToCount() pops both this save and the saveLayer() below. That composites
                // the image layer onto the mask.
                int count = cacheCanvas.save();
                /*
                  Draw the maskDrawable for clipping.  If the view or maskDrawable is stateful,
                  this should result in the correct state.
                */
                maskDrawable.draw(cacheCanvas);

                /*
                  Draw the source image through a SRC_IN layer so only the masked area
                  is kept. While pressed, desaturate it if that is enabled.
                */
                boolean stateful = desaturateOnPress && isPressed();
                maskPaint.setColorFilter(stateful ? grayscaleFilter : null);
                // On restore, SRC_IN keeps the image only where the mask has pixels, with the
                // mask's alpha. The color filter is applied at that same point.
                cacheCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(cacheCanvas);

                cacheCanvas.restoreToCount(count);
            } else if (desaturateOnPress && isPressed()) {
                /*
                  There is no maskDrawable and the view is pressed. Fill the whole
                  cache with an opaque rect so the grayscale layer keeps the full image.
                */
                int count = cacheCanvas.save();
                // Opaque black over the whole cache makes SRC_IN keep every image pixel, so only
                // the grayscale filter has a visible effect.
                cacheCanvas.drawRect(0, 0, cachedWidth, cachedHeight, fillPaint);
                maskPaint.setColorFilter(grayscaleFilter);
                cacheCanvas.saveLayer(boundsF, maskPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(cacheCanvas);
                cacheCanvas.restoreToCount(count);
            } else {
                /*
                  There is no maskDrawable and no desaturation, so the image is drawn
                  into the cache as is.
                */
                super.onDraw(cacheCanvas);
            }

            // The border is drawn after the restore, so the mask never clips it.
            if (borderDrawable != null) {
                /*
                  Draw the borderDrawable, which may or may not be stateful.
                  If it is stateful, its state will have been updated by
                  drawableStateChanged().
                */
                borderDrawable.draw(cacheCanvas);
            }
        }

        // Draw the cache bitmap at the view's bounds.
        canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, null);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean result = super.setFrame(l, t, r, b);

        // Bounds are in local coordinates with origin 0,0, so bounds.left and bounds.top in
        // onDraw() are always 0.
        bounds = new Rect(0, 0, r - l, b - t);
        boundsF = new RectF(bounds);

        if (borderDrawable != null) {
            borderDrawable.setBounds(bounds);
        }

        if (maskDrawable != null) {
            maskDrawable.setBounds(bounds);
        }

        if (result) {
            // Invalidate the cache bitmap when the view changes size.
            cacheValid = false;
        }

        return result;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Registering both drawables lets their callbacks schedule and invalidate through this
        // view.
        return who == borderDrawable || who == maskDrawable || super.verifyDrawable(who);
    }
}
