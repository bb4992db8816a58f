/*
 * TextView that draws its own pressable background: a round-rect in normalColor that switches to
 * pressedColor when pressed. On Lollipop and later it is wrapped in a ripple with an oval outline,
 * and it can be laid over a software-drawn shadow. Shadow values come from a TextDecoder through
 * setPressListener, and colours and corner radius come from setters. All of them must be set
 * before applyShadowBackground, because the drawables and paints read them when built. onMeasure
 * grows the size by the shadow extent, and touches drive the pressed state by hand and report
 * press and release to the TextDecoder.
 */
package com.teldetra.android.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.widget.TextView;

public class ShadowPressTextView extends TextView {

    /**
     * Supplies the shadow settings and receives press and release notices. While it is null, has
     * no target or is disabled, touches take the plain TextView path.
     */
    private TextDecoder pressListener;

    private boolean shadowEnabled = true;

    private int shadowRadius, shadowDx, shadowDy;

    private int shadowColor;

    private int normalColor;

    private int pressedColor;

    private int cornerRadius;

    /**
     * Measured size before shadow padding, taken from the first measure only. ShadowDrawable uses
     * these values as the right and bottom edges of its shape.
     */
    private int cachedWidth, cachedHeight;

    private Animation showAnimation, hideAnimation;

    private static final Xfermode clearXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * The drawable that setPressedState and clearPressedState drive. It is set by
     * createPressableDrawable or, when captureBackground is set, read from the current background
     * on each call.
     */
    private Drawable pressableBackground;

    private boolean captureBackground;

    private int rippleColor;

    public ShadowPressTextView(Context context) {
        super(context);
    }

    public ShadowPressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowPressTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void startHideAnimation() {
        // A running show animation is cancelled first so that the two do not overlap. With no hide
        // animation, nothing starts.
        if (hideAnimation != null) {
            if (showAnimation != null) {
                showAnimation.cancel();
            }
            startAnimation(hideAnimation);
        }
    }

    private void startShowAnimation() {
        if (showAnimation != null) {
            if (hideAnimation != null) {
                hideAnimation.cancel();
            }
            startAnimation(showAnimation);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds the shadow extent to the size TextView measured, e.g. 100x40 with radius 4, dx 2
        // and dy 3 becomes 106x47.
        setMeasuredDimension(computeWidth(), computeHeight());
    }

    /**
     * Built during field initialisation, after the TextView constructor has run, so getContext()
     * is already set.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A down event shows the pressed background and reports the press.
            setPressedState();
            if (pressListener != null) {
                pressListener.onPressed();
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            clearPressedState();
            if (pressListener != null) {
                pressListener.onReleased();
            }
            return super.onSingleTapUp(e);
        }
    });


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an enabled TextDecoder that has a target, touches get plain TextView handling
        // and no pressed drawing.
        if (pressListener == null || pressListener.getTarget() == null || !pressListener.isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Release is handled on every ACTION_UP and ACTION_CANCEL, not only on a tap, so the
        // background does not stay pressed after a long press, a move or a parent takeover.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            clearPressedState();
            pressListener.onReleased();
        }
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private int computeHeight() {
        // Only the first non-zero measurement is stored, so cachedHeight keeps that value after
        // later measures.
        if (cachedHeight == 0)
            cachedHeight = getMeasuredHeight();
        return getMeasuredHeight() + getVerticalShadowPadding();
    }

    private int computeWidth() {
        if (cachedWidth == 0)
            cachedWidth = getMeasuredWidth();
        return getMeasuredWidth() + getHorizontalShadowPadding();
    }

    @TargetApi(21)
    private Drawable createPressableDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The empty state set matches any state, and a StateListDrawable picks the first match, so
        // the pressed entry must come first.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createColorDrawable(pressedColor));
        stateListDrawable.addState(new int[0], createColorDrawable(normalColor));
        if (FarsiText.Platform.isLollipopOrLater()) {
            // The ripple uses rippleColor in every state and has no mask. The oval outline with
            // clipToOutline crops the whole view to an oval.
            RippleDrawable drawable = new RippleDrawable(new ColorStateList(new int[][]{new int[0]}, new int[]{rippleColor}), stateListDrawable, null);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            setClipToOutline(true);
            pressableBackground = drawable;
            return drawable;
        } else {
            pressableBackground = stateListDrawable;
            return stateListDrawable;
        }
    }

    int getVerticalShadowPadding() {
        if (shadowEnabled) {
            // One side's extent is the blur radius plus the offset's size in either direction,
            // e.g. radius 4 and dy -3 give 7.
            return shadowRadius + Math.abs(shadowDy);
        }
        return 0;
    }

    int getHorizontalShadowPadding() {
        if (shadowEnabled) {
            return shadowRadius + Math.abs(shadowDx);
        }
        return 0;
    }

    @TargetApi(21)
    public void setPressedState() {
        if (captureBackground)
            pressableBackground = getBackground();
        if (pressableBackground instanceof StateListDrawable) {
            StateListDrawable d = (StateListDrawable) pressableBackground;
            d.setState(new int[]{android.R.attr.state_pressed});
        } else if (FarsiText.Platform.isLollipopOrLater() && pressableBackground instanceof RippleDrawable) {
            RippleDrawable d = (RippleDrawable) pressableBackground;
            // The ripple shows only with both enabled and pressed set. Its hotspot is the centre,
            // e.g. 120x48 gives 60,24, and setVisible with restart replays it.
            d.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
            d.setHotspot(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            d.setVisible(true, true);
        }
    }

    @TargetApi(21)
    public void clearPressedState() {
        if (captureBackground)
            pressableBackground = getBackground();
        if (pressableBackground instanceof StateListDrawable) {
            StateListDrawable d = (StateListDrawable) pressableBackground;
            // An empty state set selects the normal-colour entry.
            d.setState(new int[]{});
        } else if (FarsiText.Platform.isLollipopOrLater() && pressableBackground instanceof RippleDrawable) {
            RippleDrawable d = (RippleDrawable) pressableBackground;
            d.setState(new int[]{});
            d.setHotspot(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            d.setVisible(true, true);
        }
    }

    void applyShadowBackground() {
        LayerDrawable drawable = null;

        if (shadowEnabled) {
            // Layer 0 is the shadow and layer 1 the pressable shape, inset by the shadow extent on
            // all sides. For example, radius 4, dx 2 and dy 3 give insets of 6 left and right and
            // 7 top and bottom.
            drawable = new LayerDrawable(new Drawable[]{
                    new ShadowDrawable(), createPressableDrawable()
            });
            drawable.setLayerInset(1,
                    shadowRadius + Math.abs(shadowDx),
                    shadowRadius + Math.abs(shadowDy),
                    shadowRadius + Math.abs(shadowDx),
                    shadowRadius + Math.abs(shadowDy));
        } else {
            drawable = new LayerDrawable(new Drawable[]{
                    createPressableDrawable()
            });
        }
        setBackgroundCompat(drawable);
    }

    @TargetApi(21)
    private void setBackgroundCompat(Drawable drawable) {
        // setBackground exists from API 16; older platforms need the deprecated
        // setBackgroundDrawable.
        if (FarsiText.Platform.isJellyBeanOrLater()) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    private class ShadowDrawable extends Drawable {
        private Paint fillPaint;
        private Paint clearPaint;

        @Override
        public void draw(Canvas canvas) {
            RectF rectF;
            // The shape starts after the shadow extent and ends at the cached unpadded size.
            rectF = new RectF(shadowRadius + Math.abs(shadowDx),
                    shadowRadius + Math.abs(shadowDy),
                    cachedWidth,
                    cachedHeight);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            // Clears the shape itself so only its shadow remains
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, clearPaint);
        }

        private void configurePaints() {
            // Switches the whole view to software rendering, because hardware acceleration on
            // older platform levels does not draw shadow layers on shapes.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(normalColor);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setXfermode(clearXfermode);

            // The shadow is skipped in the layout editor preview.
            if (!isInEditMode())
                fillPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }

        private ShadowDrawable() {
            super();
            configurePaints();
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    private Drawable createColorDrawable(int color) {
        // The eight values are the x and y radii of the four corners, all equal to cornerRadius,
        // with no inner cut-out.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    private void copySettings(TextDecoder pressListener) {
        // The values are copied once here, so later changes in the TextDecoder are not seen until
        // setPressListener runs again.
        shadowColor = pressListener.getShadowColor();
        shadowRadius = pressListener.getShadowRadius();
        shadowDx = pressListener.getShadowDx();
        shadowDy = pressListener.getShadowDy();
        shadowEnabled = pressListener.isShadowEnabled();
    }

    void setPressListener(TextDecoder pressListener) {
        this.pressListener = pressListener;
        copySettings(this.pressListener);
    }

    void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    void hideWithAnimation(boolean withAnimate) {
        if (withAnimate) {
            startHideAnimation();
        }
        // Visibility changes whether or not an animation runs.
        setVisibility(INVISIBLE);
    }

    void showWithAnimation(boolean withAnimate) {
        if (withAnimate) {
            startShowAnimation();
        }
        setVisibility(VISIBLE);
    }

    void setHideAnimation(Animation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }

    void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    void setCaptureBackground(boolean captureBackground) {
        this.captureBackground = captureBackground;
    }

    /**
     * These are read only when applyShadowBackground builds the drawables, so call this first.
     */
    void setColors(int normalColor, int pressedColor, int rippleColor) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.rippleColor = rippleColor;
    }

    void setShadowEnabled(boolean enabled) {
        this.shadowEnabled = enabled;
    }
}
