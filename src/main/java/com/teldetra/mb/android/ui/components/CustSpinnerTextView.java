/*
 * Spinner item text view that draws in one of three FA_NUM faces chosen from the XML textStyle.
 * The face is resolved again on every ThemeManager style pass, so a scale change keeps it. init
 * records themeKey, attach registers and applies the current style, and detach unregisters. Only
 * textStyle feeds the face choice; inputType plays no part in it.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teldetra.mb.android.ui.util.TypefaceCache;
import com.rey.material.widget.RippleManager;

public class CustSpinnerTextView extends TextView implements ThemeManager.OnThemeChangedListener {

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers only when init found a style id, then applies the current style at once; the
        // null event is not read.
        if (this.themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            this.onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running ripple before the view leaves the window.
        RippleManager.cancelRipple(this);
        if (this.themeKey != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }
    /**
     * Stays 0 in the layout editor or when no style id is found, which turns off registration.
     */
    protected int themeKey;
    /**
     * 0 (NORMAL) unless read in the XML constructor; every style pass resolves the face from it.
     */
    private int textStyle;
    private int inputType;
    private RippleManager styleHelper;
    /**
     * Starts at Integer.MIN_VALUE so the first onThemeChanged after attach applies a style.
     */
    protected int currentTheme = Integer.MIN_VALUE;

    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public CustSpinnerTextView(Context context) {
        super(context);
        applyFont();
        // initStyle resolves textStyle 0 to the regular face, the same one applyFont has just set.
        init(context, null, 0, 0);
    }

    public CustSpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Must run before init so initStyle resolves the face from the XML textStyle rather
            // than 0.
            applyAttributes(context, attrs);
        }
        init(context, attrs, 0, 0);

        // The text is formatted only after the face and style are set.
        setText(TextFormatter.format(this.getText().toString()));
    }



    private void applyAttributes(Context context, AttributeSet attrs) {
        // Read styles from XML with namespace
        textStyle = attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);


        // Resolve custom typeface based on styles
        Typeface customTypeface = resolveTypeface(context, textStyle);
        // A missing textStyle gives NORMAL; "bold|italic" gives 3, which maps to the regular face.
        setTypeface(customTypeface);
    }

    private void applyFont() {
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        this.setTypeface(regular);
    }

    private Typeface resolveTypeface(Context context, int textStyle) {
        // BOLD (1) gives the bold face, ITALIC (2) the light face, and every other value the
        // regular face.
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

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initStyle(context, attrs, defStyleAttr, defStyleRes);
        if (!this.isInEditMode()) {
            // In the layout editor themeKey stays 0, so onAttachedToWindow never registers.
            this.themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }

    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        // Restyles only when the selected id changes, so repeated events with the same id do
        // nothing.
        if (currentTheme != scale) {
            currentTheme = scale;
            applyStyle(currentTheme);
        }

    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle((View) this, resId);
        // Passes null attrs and the style id as defStyleRes, so only that resource feeds the
        // ripple helper.
        initStyle(getContext(), null, 0, resId);

        Typeface customTypeface = resolveTypeface(getContext(), textStyle);
        setTypeface(customTypeface);

    }

    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getStyleHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);

        // Puts the face chosen by textStyle back after the helper's style work.
        Typeface customTypeface = resolveTypeface(getContext(), textStyle);
        setTypeface(customTypeface);
    }

    protected RippleManager getStyleHelper() {
        // Created once per view under a lock on the RippleManager class.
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
