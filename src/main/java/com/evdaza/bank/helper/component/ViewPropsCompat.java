/*
 * Static entry points for View transform and scroll properties. When ViewAnimationProxy.USE_COMPAT
 * is set, each call goes through that view's proxy; otherwise it calls the View's own property
 * method. Every compat-mode call, getters included, goes through obtain, which may create a proxy
 * and attach it as the view's animation. toAnimatable returns whichever of the two objects carries
 * the property methods for the current mode.
 */
package com.evdaza.bank.helper.component;

import android.view.View;

public class ViewPropsCompat {
    /**
     * In compat mode this returns the stored value, 1 for a fresh proxy, not anything read from
     * the view.
     */
    public static float getAlpha(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getAlpha();
        }

        return view.getAlpha();
    }

    /**
     * A proxy whose pivot was never set reports 0 here even though it transforms around the
     * center.
     */
    public static float getPivotX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getPivotX();
        }

        return view.getPivotX();
    }

    /**
     * In compat mode the proxy invalidates the view itself after a change.
     */
    public static void setAlpha(View view, float alpha) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * Setting one pivot in compat mode switches the proxy from the center default to both stored
     * pivot values.
     */
    public static void setPivotX(View view, float pivotX) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setPivotX(pivotX);
        } else {
            view.setPivotX(pivotX);
        }
    }

    public static void setPivotY(View view, float pivotY) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setPivotY(pivotY);
        } else {
            view.setPivotY(pivotY);
        }
    }

    public static void setRotation(View view, float rotation) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setRotation(rotation);
        } else {
            view.setRotation(rotation);
        }
    }

    public static float getScaleX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getScaleX();
        }

        return view.getScaleX();
    }

    public static float getScaleY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getScaleY();
        }

        return view.getScaleY();
    }

    /**
     * The proxy forwards scroll reads to the view, so both branches return the view's own scroll
     * offset.
     */
    public static int getScrollX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getScrollX();
        }

        return view.getScrollX();
    }

    public static int getScrollY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getScrollY();
        }

        return view.getScrollY();
    }

    public static float getTranslationX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getTranslationX();
        }

        return view.getTranslationX();
    }

    public static float getTranslationY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getTranslationY();
        }

        return view.getTranslationY();
    }

    /**
     * Compat mode computes the left edge plus the stored translation: left 100 with translationX
     * 50 gives 150.
     */
    public static float getX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getX();
        }

        return view.getX();
    }

    public static float getY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getY();
        }

        return view.getY();
    }

    /**
     * Compat mode returns the proxy, otherwise the view; both offer getters and setters with the
     * same names for these properties.
     */
    public static Object toAnimatable(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view);
        }

        return view;
    }

    public static float getPivotY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getPivotY();
        }

        return view.getPivotY();
    }

    public static float getRotation(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getRotation();
        }

        return view.getRotation();
    }

    /**
     * In compat mode, rotation around the x axis is drawn through a Camera, giving a 3D tilt about
     * the pivot.
     */
    public static float getRotationX(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getRotationX();
        }

        return view.getRotationX();
    }

    public static float getRotationY(View view) {
        if (ViewAnimationProxy.USE_COMPAT) {
            return ViewAnimationProxy.obtain(view).getRotationY();
        }

        return view.getRotationY();
    }

    /**
     * Compat scaling happens about the pivot, which is the view's center unless a pivot was set.
     */
    public static void setScaleX(View view, float scaleX) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setScaleX(scaleX);
        } else {
            view.setScaleX(scaleX);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setScaleY(scaleY);
        } else {
            view.setScaleY(scaleY);
        }
    }

    /**
     * Compat translation is drawn by the proxy's matrix, and the parent redraws the union of the
     * old and new bounds.
     */
    public static void setTranslationX(View view, float translationX) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setTranslationX(translationX);
        } else {
            view.setTranslationX(translationX);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setTranslationY(translationY);
        } else {
            view.setTranslationY(translationY);
        }
    }

    /**
     * In compat mode x is stored as a translation from the view's current left edge: x 150 with
     * left 100 stores 50.
     */
    public static void setX(View view, float x) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setX(x);
        } else {
            view.setX(x);
        }
    }

    public static void setY(View view, float y) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setY(y);
        } else {
            view.setY(y);
        }
    }

    public void setRotationX(View view, float rotationX) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setRotationX(rotationX);
        } else {
            view.setRotationX(rotationX);
        }
    }

    public void setRotationY(View view, float rotationY) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setRotationY(rotationY);
        } else {
            view.setRotationY(rotationY);
        }
    }

    /**
     * Compat mode scrolls the view directly through scrollTo and keeps its current vertical
     * offset.
     */
    public static void setScrollX(View view, int scrollX) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setScrollX(scrollX);
        } else {
            view.setScrollX(scrollX);
        }
    }

    /**
     * Compat mode keeps the current horizontal offset while scrolling.
     */
    public static void setScrollY(View view, int scrollY) {
        if (ViewAnimationProxy.USE_COMPAT) {
            ViewAnimationProxy.obtain(view).setScrollY(scrollY);
        } else {
            view.setScrollY(scrollY);
        }
    }
}
