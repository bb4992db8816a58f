/*
 * Edit field whose face is chosen once from the XML textStyle and inputType and kept in
 * customTypeface. Every style pass reapplies that face, so ThemeManager scale changes do not
 * replace it. Easy mode from config row 1 swaps the background at creation and again after each
 * restyle. Registration follows the usual attach/detach pattern keyed on themeKey.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import app.database.OrmDaoProvider;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.teldetra.mb.android.ui.util.TypefaceCache;
import com.evdaza.bank.R;
import com.rey.material.widget.RippleManager;

public class CustEditText extends AppCompatEditText implements ThemeManager.OnThemeChangedListener {
    /**
     * Namespace for reading raw android: attributes straight from the AttributeSet.
     */
    public static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private RippleManager styleHelper;
    protected int themeKey;
    protected int currentTheme = Integer.MIN_VALUE;
    /**
     * Set once in applyAttributes and reapplied by initStyle on every pass; it stays null when
     * attrs is null.
     */
    private Typeface customTypeface;

    public CustEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Must run before init, since initStyle applies customTypeface and would otherwise set
            // null on the first pass.
            applyAttributes(context, attrs);
        }
        init(context, attrs, 0, 0);
        setText(TextFormatter.format(this.getText().toString()));
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // getAttributeIntValue returns the default when the attribute is absent. Without an
        // inputType attribute the value is TYPE_CLASS_TEXT (1), which is not numeric, so the
        // mobile face is picked.
        int textStyle = attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);
        int inputType = attrs.getAttributeIntValue(ANDROID_NS, "inputType", InputType.TYPE_CLASS_TEXT);

        customTypeface = resolveTypeface(context, textStyle, inputType);

        setTypeface(customTypeface);
        applyEasyMode();
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initStyle(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            // In the layout editor themeKey stays 0, so no listener is registered on attach.
            themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Applies the current style at once; the event argument is not read.
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RippleManager.cancelRipple(this);
        if (themeKey != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }

    private void applyEasyMode() {
        // Reads row 1 on each call; when easy mode is off, the background is left untouched.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(getContext())
                .getApplicationConfigDao().queryForId(1);
        if (applicationConfig.getEasyMode()) {
            this.setBackgroundResource(R.drawable.edittext_bg_easy_mode);
        }
    }


    private Typeface resolveTypeface(Context context, int textStyle, int inputType) {
        boolean isNumeric = isNumericInputType(inputType);
        // Matching is on the exact style value, so "bold|italic" (3) falls through to the default
        // and gets the regular face.
        switch (textStyle) {
            case Typeface.ITALIC: // italic maps to the light face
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
            default: // Fallback to regular for any unexpected values
                return TypefaceCache.loadTypeface(isNumeric
                                ? IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath()
                                : IranYekanFont.IRANYEKAN_MOBILE_REGULAR.getFontPath(),
                        context);
        }
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        // currentTheme starts at Integer.MIN_VALUE, so the first call after attach always
        // restyles; later calls restyle only when the id changes.
        if (currentTheme != scale) {
            currentTheme = scale;
            applyStyle(currentTheme);
        }
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle((View) this, resId);
        // No separate font call is needed because initStyle reapplies customTypeface after the
        // library style runs.
        initStyle(getContext(), null, 0, resId);
        applyEasyMode();
    }

    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getStyleHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        // Puts the XML-derived face back after the ripple helper's style work.
        this.setTypeface(customTypeface);
        applyEasyMode();
    }

    protected RippleManager getStyleHelper() {
        // Created once per field under a class-wide lock.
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
        // Compares exact values, not bit masks. "number" (2), "phone" (3) and "numberPassword"
        // (2|16 = 18, equal to defaultInputType) count as numeric, while the default 1 does not.
        return inputType == InputType.TYPE_CLASS_NUMBER ||
                inputType == InputType.TYPE_NUMBER_FLAG_SIGNED ||
                inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL ||
                inputType == InputType.TYPE_NULL ||
                inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD ||
                inputType == defaultInputType ||
                inputType == InputType.TYPE_CLASS_PHONE;
    }

    /**
     * Equals TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD, that is 2 | 16 = 18.
     */
    public static final int defaultInputType = InputType.TYPE_CLASS_NUMBER |
            InputType.TYPE_NUMBER_VARIATION_PASSWORD;
}
