/*
 * Frame layout that draws an optional shadow drawable over its children, from a top offset down to
 * the bottom edge. The drawable and its initial visibility come from styled attributes;
 * setShadowOffset and setShadowVisible change them later. setWillNotDraw is recomputed so draw()
 * runs only while a visible shadow exists. Fading uses an ObjectAnimator on a private alpha
 * property, and only a nine-patch shadow applies that alpha.
 */
package com.teldetra.android.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.teldetra.mb.android.R;

public class ShadowFrameLayout extends FrameLayout {

    /**
     * Lets ObjectAnimator read and write shadowAlpha; each set posts an invalidate so the next
     * frame uses the new value.
     */
    private static Property<ShadowFrameLayout, Float> SHADOW_ALPHA_PROPERTY = new Property<ShadowFrameLayout, Float>(Float.class, "shadowAlpha") {
        @Override
        public Float get(ShadowFrameLayout object) {
            return object.shadowAlpha;
        }

        @Override
        public void set(ShadowFrameLayout object, Float value) {
            object.shadowAlpha = value.floatValue();
            ViewCompat.postInvalidateOnAnimation(object);
        }
    };

    private Drawable shadowDrawable;
    /**
     * Same object as shadowDrawable when that is a nine-patch; kept so its paint alpha can be set.
     */
    private NinePatchDrawable shadowNinePatch;

    private boolean shadowVisible;
    /**
     * Ranges from 0 to 1 and is scaled to a 0-255 paint alpha in draw().
     */
    private float shadowAlpha = 1;

    private ObjectAnimator shadowAnimator;
    private int shadowOffset;

    /**
     * Last size from onSizeChanged, kept so setShadowOffset can rebuild the bounds without a new
     * layout.
     */
    private int viewWidth;
    private int viewHeight;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawShadowFrameLayout, 0, 0);

        shadowDrawable = a.getDrawable(R.styleable.DrawShadowFrameLayout_shadowDrawable);

        if (shadowDrawable != null) {
            shadowDrawable.setCallback(this);

            if (shadowDrawable instanceof NinePatchDrawable) {
                shadowNinePatch = (NinePatchDrawable) shadowDrawable;
            }
        }

        shadowVisible = a.getBoolean(R.styleable.DrawShadowFrameLayout_shadowVisible, true);

        // With no drawable or a hidden shadow the layout skips its own drawing.
        setWillNotDraw(!shadowVisible || shadowDrawable == null);

        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the shadow lies on top of them.
        super.draw(canvas);

        if (shadowDrawable != null && shadowVisible) {
            if (shadowNinePatch != null) {
                // Example: shadowAlpha 0.5 gives (int) 127.5 = 127.
                shadowNinePatch.getPaint().setAlpha((int) (shadowAlpha * 0xff));
            }

            shadowDrawable.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        updateShadowBounds();
    }

    private void updateShadowBounds() {
        if (shadowDrawable != null) {
            // The shadow's top edge sits shadowOffset pixels below the top of the view.
            shadowDrawable.setBounds(0, shadowOffset, viewWidth, viewHeight);
        }
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
        updateShadowBounds();
        // Bounds change without a size change, so a redraw is requested here.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setShadowVisible(boolean visible, boolean animate) {
        shadowVisible = visible;

        // A running fade is stopped first so two animators never write shadowAlpha at the same
        // time.
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }

        if (animate && shadowDrawable != null) {
            // Runs 0 to 1 when showing and 1 to 0 when hiding over 1000 ms, starting from that end
            // whatever the current alpha; without animation the alpha keeps its last value.
            shadowAnimator = ObjectAnimator.ofFloat(this, SHADOW_ALPHA_PROPERTY, visible ? 0 : 1, visible ? 1 : 0);
            shadowAnimator.setDuration(1000);
            shadowAnimator.start();
        }

        ViewCompat.postInvalidateOnAnimation(this);
        // Recomputed after the flag changes so draw() is skipped while no shadow should be shown.
        setWillNotDraw(!shadowVisible || shadowDrawable == null);
    }
}
