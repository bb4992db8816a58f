/*
 * Radio button whose face follows the XML textStyle and inputType. Both values are kept in fields
 * and resolved again on every style pass, so a ThemeManager scale change keeps the face. init
 * resolves themeKey, attach registers and applies the current style, and detach unregisters. The
 * code-only constructor leaves both fields at 0, and 0 equals TYPE_NULL, so it picks the numeric
 * regular face.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.teldetra.mb.android.ui.util.TypefaceCache;
import com.rey.material.widget.RippleManager;

public class CustRadioButton extends RadioButton implements ThemeManager.OnThemeChangedListener {



    protected int themeKey;
    private RippleManager styleHelper;
    protected int currentTheme = Integer.MIN_VALUE;
    /**
     * 0 (NORMAL) unless the XML constructor reads a value.
     */
    private int textStyle;
    /**
     * 0 unless read from XML; 0 equals TYPE_NULL, which isNumericInputType treats as numeric.
     */
    private int inputType;
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";


    // Constructor
    public CustRadioButton(Context context) {
        super(context);
        applyFont();
        // initStyle resolves textStyle 0 and inputType 0, which gives the same regular numeric
        // face applyFont just set.
        init(context, null, 0, 0);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Read styles from XML with namespace
        textStyle = attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);
        // Without an inputType attribute this is TYPE_CLASS_TEXT (1), which is non-numeric, so the
        // mobile faces are picked.
        inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_CLASS_TEXT);

        // Resolve custom typeface based on styles
        Typeface customTypeface = resolveTypeface(context, textStyle, inputType);
        setTypeface(customTypeface);
    }

    private void applyFont() {
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        this.setTypeface(regular);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Applies the current style at once; the event argument is not read.
            this.onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running ripple before detaching.
        RippleManager.cancelRipple(this);
        if (this.themeKey != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }


    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initStyle(context, attrs, defStyleAttr, defStyleRes);
        // In the layout editor themeKey stays 0, so no listener is ever registered.
        if (!this.isInEditMode()) {
            this.themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    public CustRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Must run before init, because initStyle resolves the face from textStyle and
            // inputType and would otherwise use zeros.
            applyAttributes(context, attrs);
        }
        init(context, attrs, 0, 0);
        // Label formatting comes last, after the face and style are in place.
        setText(TextFormatter.format(this.getText().toString()));
    }

    private Typeface resolveTypeface(Context context, int textStyle, int inputType) {
        boolean isNumeric = isNumericInputType(inputType);

        // Exact match only: "bold|italic" (3) goes to the default branch and the regular face.
        switch (textStyle) {
            case Typeface.ITALIC:
                return TypefaceCache.loadTypeface(isNumeric
                                ? IranYekanFont.IRANYEKAN_LIGHT_FA_NUM.getFontPath()
                                : IranYekanFont.IRANYEKAN_MOBILE_LIGHT.getFontPath(),
                        context);

            case Typeface.BOLD:
                return TypefaceCache.loadTypeface(isNumeric
                                ? IranYekanFont.IRANYEKAN_BOLD_FA_NUM.getFontPath()
                                : IranYekanFont.IRANYEKAN_MOBILE_BOLD.getFontPath(),
                        context);

            case Typeface.NORMAL:

            default:
                return TypefaceCache.loadTypeface(isNumeric
                                ? IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath()
                                : IranYekanFont.IRANYEKAN_MOBILE_REGULAR.getFontPath(),
                        context);
        }
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        // currentTheme starts at Integer.MIN_VALUE, so the first check after attach restyles;
        // equal ids are skipped.
        if (currentTheme != scale) {
            currentTheme = scale;
            applyStyle(currentTheme);
        }
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle((View) this, resId);
        initStyle(getContext(), null, 0, resId);
        // Reapplies the face after initStyle, using the stored textStyle and inputType.
        Typeface customTypeface = resolveTypeface(getContext(), textStyle, inputType);
        setTypeface(customTypeface);

    }

    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getStyleHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        // Overrides any face set by the ripple helper's style work.
        Typeface customTypeface = resolveTypeface(getContext(), textStyle, inputType);
        setTypeface(customTypeface);
    }

    protected RippleManager getStyleHelper() {
        // Created once per button under a class-wide lock.
        if (styleHelper == null) {
            synchronized (RippleManager.class) {
                if (styleHelper == null) {
                    styleHelper = new RippleManager();
                }
            }
        }
        return styleHelper;
    }

    private boolean isNumericInputType(int inputType) {
        // Exact values only. Unlike CustEditText, "numberPassword" (18) is not listed here, so it
        // resolves to a mobile face; "number" (2) and "phone" (3) resolve to FA_NUM faces.
        return inputType == InputType.TYPE_CLASS_NUMBER ||
                inputType == InputType.TYPE_NUMBER_FLAG_SIGNED ||
                inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL ||
                inputType == InputType.TYPE_NULL ||
                inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                inputType == InputType.TYPE_CLASS_PHONE;
    }
}
