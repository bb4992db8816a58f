/*
 * Number text view that draws in one of three FA_NUM faces chosen from the XML textStyle, which is
 * kept in textStyle2. It overrides the parent's initScaling, applyAttributes, applyScale and
 * getHelper hooks, so style work runs through its own RippleManager and themeKey. Every pass ends
 * by resolving the face again from textStyle2, which keeps the face after a scale change. Attach
 * and detach register and unregister with ThemeManager.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.teldetra.mb.android.ui.util.TypefaceCache;
import com.rey.material.widget.RippleManager;

public class CustNumberTextView extends CustTextView implements ThemeManager.OnThemeChangedListener {


    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private RippleManager styleHelper;
    /**
     * Read only by the XML constructor; otherwise it stays 0 (NORMAL), which resolves to the
     * regular face.
     */
    private int textStyle2;
    private int inputTypeValue;
    protected int themeKey;
    protected int currentTheme = Integer.MIN_VALUE;

    public CustNumberTextView(Context context) {
        super(context);

        // initScaling then resolves the face again from textStyle2, which is 0 here, so the
        // regular face is set a second time.
        applyDefaultTypeface();
        initScaling(context, null, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // A missing attribute gives NORMAL; "bold|italic" gives 3, which resolveTypeface maps to
        // regular.
        textStyle2 = attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);
        Typeface typeface = resolveTypeface(context, textStyle2);
        setTypeface(typeface);
    }

    private void applyDefaultTypeface() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        setTypeface(typeface);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Applies the current scale right away; the null event is not read.
            this.onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RippleManager.cancelRipple(this);
        if (this.themeKey != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }

    }

    @Override
    protected void initScaling(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
        // In the layout editor themeKey stays 0, so the view never registers.
        if (!this.isInEditMode()) {
            this.themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }

    }

    private Typeface resolveTypeface(Context context, int textStyle) {
        // BOLD (1) gives the bold face, ITALIC (2) the light face, and anything else, including 3,
        // the regular face.
        switch (textStyle) {
            case Typeface.BOLD:
                return TypefaceCache.loadTypeface(IranYekanFont.IRANYEKAN_BOLD_FA_NUM.getFontPath(), context);
            case Typeface.ITALIC:
                return TypefaceCache.loadTypeface(IranYekanFont.IRANYEKAN_LIGHT_FA_NUM.getFontPath(), context);

            case Typeface.NORMAL:
            default:
                return TypefaceCache.loadTypeface(IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath(), context);
        }
    }

    public CustNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Must run before initScaling so textStyle2 is set when applyAttributes resolves the
            // face.
            readAttributes(context, attrs);
        }

        initScaling(context, attrs, 0, 0);
        // Text is formatted after styling, so TextFormatter sees the text as the view holds it
        // after construction.
        setText(TextFormatter.format(this.getText().toString()));
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        // The first call after attach differs from Integer.MIN_VALUE and applies a scale; repeats
        // with the same id do nothing.
        if (currentTheme != scale) {
            currentTheme = scale;
            applyScale(currentTheme);
        }
    }

    @Override
    public void applyScale(int resId) {
        ViewUtil.applyStyle((View) this, resId);

        // Passes null attrs and the style id as defStyleRes, so only that resource feeds the
        // helper.
        applyAttributes(getContext(), null, 0, resId);
        Typeface typeface = resolveTypeface(getContext(), textStyle2);
        setTypeface(typeface);
    }

    @Override
    protected void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Runs the ripple helper's style work first, then overrides the face it may have set.
        getHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        Typeface typeface = resolveTypeface(getContext(), textStyle2);
        setTypeface(typeface);
    }

    @Override
    protected RippleManager getHelper() {
        // Created once per view under a class-wide lock, shadowing whatever helper the parent
        // would return.
        if (styleHelper == null) {
            synchronized (RippleManager.class) {
                if (styleHelper == null) {
                    styleHelper = new RippleManager();
                }
            }
        }
        return styleHelper;
    }
}
