/*
 * Emulates View transform properties on platforms before Honeycomb by attaching itself to the view
 * as a zero-length animation that stays applied, and supplying the stored values as alpha plus a
 * matrix on each draw. One proxy per view is kept in a weak map and the view itself is held
 * weakly. Each geometry setter records the old on-screen bounds, changes the value, computes the
 * new bounds and invalidates their union on the parent, so both the vacated area and the newly
 * covered area redraw.
 */
package com.evdaza.bank.helper.component;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ViewAnimationProxy extends Animation {
    /**
     * Public and mutable; ViewPropsCompat checks it on every call to choose between this proxy and
     * the View's own properties.
     */
    public static boolean USE_COMPAT = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    private static final WeakHashMap<View, ViewAnimationProxy> proxies =
            new WeakHashMap<>();
    private final WeakReference<View> viewRef;
    private float alpha = 1f;
    private float pivotX;
    private float pivotY;
    /**
     * Until a pivot setter runs, the pivot is the view's center; after one runs both stored values
     * are used, so setting only pivotX leaves pivotY at 0.
     */
    private boolean pivotSet;
    private float rotation;
    private float rotationX;
    private float rotationY;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float translationX;
    private float translationY;
    private final Camera camera = new Camera();
    private final RectF bounds = new RectF();
    private final RectF transformedBounds = new RectF();

    private final Matrix matrix = new Matrix();

    /**
     * Reuses the stored proxy while the view's animation is that proxy or none, reattaching it in
     * the latter case. If another animation replaced it, a fresh proxy with default values takes
     * over the map entry.
     */
    public static ViewAnimationProxy obtain(View view) {
        ViewAnimationProxy proxy = proxies.get(view);

        Animation anim = view.getAnimation();

        if (proxy != null && (proxy == anim || anim == null)) {
            if (anim == null) {
                view.setAnimation(proxy);
            }
        } else {
            proxy = new ViewAnimationProxy(view);
            proxies.put(view, proxy);
        }

        return proxy;
    }

    /**
     * Duration 0 with fill-after keeps the final transformation applied on every later draw.
     */
    private ViewAnimationProxy(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    /**
     * Expects bounds to already hold the pre-change rectangle; the parent invalidation rounds
     * outward so fractional edges are included.
     */
    private void updateInvalidateBounds() {
        View v = viewRef.get();
        if (v == null || v.getParent() == null) {
            return;
        }

        RectF(transformedBounds, v);
        transformedBounds.union(bounds);

        ((View) v.getParent()).invalidate((int)Math.floor(transformedBounds.left),
                (int)Math.floor(transformedBounds.top),
                (int)Math.ceil(transformedBounds.right),
                (int)Math.ceil(transformedBounds.bottom));
    }

    private void updateBounds() {
        View v = viewRef.get();
        if (v != null) {
            RectF(bounds, v);
        }
    }

    /**
     * interpolatedTime is ignored; the output comes only from the stored fields.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View v = viewRef.get();
        if (v != null) {
            t.setAlpha(alpha);
            applyMatrix(t.getMatrix(), v);
        }
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getRotationX() {
        return rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getScrollX() {
        View v = viewRef.get();
        return v == null ? 0 : v.getScrollX();
    }

    public int getScrollY() {
        View v = viewRef.get();
        return v == null ? 0 : v.getScrollY();
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public float getX() {
        View v = viewRef.get();
        return v == null ? 0 :v.getLeft() + translationX;
    }

    public float getY() {
        View v = viewRef.get();
        return v == null ? 0 : v.getTop() + translationY;
    }

    public void setPivotX(float pivotX) {
        if (!pivotSet || this.pivotX != pivotX) {
            updateBounds();
            pivotSet = true;
            this.pivotX = pivotX;
            updateInvalidateBounds();
        }
    }

    public void setPivotY(float pivotY) {
        if (!pivotSet || this.pivotY != pivotY) {
            updateBounds();
            pivotSet = true;
            this.pivotY = pivotY;
            updateInvalidateBounds();
        }
    }

    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            updateBounds();
            this.rotation = rotation;
            updateInvalidateBounds();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            updateBounds();
            this.rotationX = rotationX;
            updateInvalidateBounds();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            updateBounds();
            this.rotationY = rotationY;
            updateInvalidateBounds();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            updateBounds();
            this.scaleX = scaleX;
            updateInvalidateBounds();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            updateBounds();
            this.scaleY = scaleY;
            updateInvalidateBounds();
        }
    }

    /**
     * Converted to a translation from the view's left edge: x 150 with left 100 stores
     * translationX 50.
     */
    public void setX(float x) {
        View v = viewRef.get();
        if (v != null) {
            setTranslationX(x - v.getLeft());
        }
    }

    public void setY(float y) {
        View v = viewRef.get();
        if (v != null) {
            setTranslationY(y - v.getTop());
        }
    }

    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            updateBounds();
            this.translationX = translationX;
            updateInvalidateBounds();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            updateBounds();
            this.translationY = translationY;
            updateInvalidateBounds();
        }
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Alpha does not change bounds, so only the view itself is invalidated.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            View v = viewRef.get();
            if (v != null) {
                v.invalidate();
            }
        }
    }

    /**
     * Scrolling goes straight to the view and is not part of the stored transform.
     */
    public void setScrollY(int scrollY) {
        View v = viewRef.get();
        if (v != null) {
            v.scrollTo(v.getScrollX(), scrollY);
        }
    }

    public void setScrollX(int scrollX) {
        View v = viewRef.get();
        if (v != null) {
            v.scrollTo(scrollX, v.getScrollY());
        }
    }

    /**
     * Fills r with the view's transformed rectangle in parent coordinates. The local rectangle is
     * mapped through the current matrix, shifted by the layout offset, and then ordered so that
     * left is not greater than right and top is not greater than bottom.
     */
    private void RectF(RectF r, View v) {
        r.set(0, 0, v.getWidth(), v.getHeight());

        // Reuses the matrix field, so no new Matrix is created for each bounds update.
        Matrix m = matrix;
        m.reset();
        applyMatrix(m, v);
        m.mapRect(r);

        r.offset(v.getLeft(), v.getTop());

        float left;
        float top;
        float right;
        float bottom;

        if (r.right < r.left) {
            left = r.right;
            right = r.left;
        } else {
            left = r.left;
            right = r.right;
        }

        if (r.bottom < r.top) {
            top = r.bottom;
            bottom = r.top;
        } else {
            top = r.top;
            bottom = r.bottom;
        }

        r.top = top;
        r.bottom = bottom;
        r.left = left;
        r.right = right;
    }

    /**
     * Builds the transform in this order: rotation about the pivot, then scale about the pivot,
     * then translation.
     */
    private void applyMatrix(Matrix t, View v) {
        float sx;
        float sy;
        float tx;
        float ty;

        sx = scaleX;
        sy = scaleY;
        tx = translationX;
        ty = translationY;
        float w = v.getWidth();
        float h = v.getHeight();

        float px = pivotSet ? pivotX : w / 2f;
        float py = pivotSet ? pivotY : h / 2f;

        float rx = rotationX;
        float ry = rotationY;
        float rz = rotation;

        if (rx != 0 || ry != 0 || rz != 0) {
            Camera c = camera;
            // save and restore keep rotations from piling up in the shared Camera across calls;
            // getMatrix overwrites t.
            c.save();
            c.rotateX(rx);
            c.rotateY(ry);
            c.rotateZ(-rz);
            c.getMatrix(t);
            c.restore();

            // Translating by the pivot before and after makes the 3D rotation turn around the
            // pivot rather than the origin.
            t.preTranslate(-px, -py);
            t.postTranslate(px, py);
        }

        // Scaling about the origin is followed by a shift that pulls the pivot back: with width
        // 100, pivotX 50 and scaleX 2 the shift is -(0.5)(200-100) = -50, so point 50 goes to 100
        // and then back to 50.
        if (sx != 1f || sy != 1f) {
            t.postScale(sx, sy);
            t.postTranslate(-(px / w) * ((sx * w) - w),
                    -(py / h) * ((sy * h) - h));
        }

        t.postTranslate(tx, ty);
    }
}
