/*
 * Text view that picks one of several bundled fonts from its XML textStyle and inputType
 * attributes, and applies that font again whenever a theme style tied to the view changes.
 * Construction reads the attributes, builds the font and asks ThemeManager for a style id.
 * Attaching to a window registers the view as a theme listener and applies the current style at
 * once; detaching unregisters it. Each style change reruns ViewUtil styling, the ripple helper
 * setup and the font choice from the stored textStyle and inputType.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teldetra.mb.android.ui.util.TypefaceCache;
import com.rey.material.widget.RippleManager;

import com.rey.material.util.ViewUtil;

public class CustTextView extends TextView implements ThemeManager.OnThemeChangedListener {
    /**
     * Namespace of the android: XML attributes, used to read textStyle and inputType straight from
     * the raw AttributeSet.
     */
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
    private int textStyle;
    private int inputType;

    /**
     * Starts at Integer.MIN_VALUE so the first onThemeChanged call differs from any real style and
     * applies it.
     */
    protected int lastScale = Integer.MIN_VALUE;
    /**
     * Stays 0 in the layout editor or when no style id is found, and then the view never registers
     * for theme changes.
     */
    protected int scaleId;

    private RippleManager helper;

    /**
     * Creates one RippleManager per view on first use; later calls return the same instance.
     */
    protected RippleManager getHelper() {
        if (helper == null) {
            synchronized (RippleManager.class) {
                if (helper == null) {
                    helper = new RippleManager();
                }
            }
        }
        return helper;
    }

    public CustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            readAttributes(context, attrs);
        }

        initScaling(context, attrs, 0, 0);
        // Only text present at construction from XML passes through TextFormatter.format; text set
        // later is not reformatted.
        setText(TextFormatter.format(getText().toString()));
    }

    public CustTextView(Context context) {
        super(context);
        // This font is replaced right away: initScaling builds the font again from textStyle and
        // inputType, both still 0 here. An inputType of 0 equals TYPE_NULL, so the numeric regular
        // font is chosen.
        applyDefaultTypeface();
        initScaling(context, null, 0, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        this.textStyle = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "textStyle", 0);
        // Missing attributes fall back to style 0 (regular) and TYPE_CLASS_TEXT, which selects the
        // non-numeric fonts.
        this.inputType = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "inputType", InputType.TYPE_CLASS_TEXT);

        Typeface customTypeface = createTypeface(context, textStyle, inputType);
        setTypeface(customTypeface);
    }

    private void applyDefaultTypeface() {
        Typeface defaultTypeface = Typeface.createFromAsset(
                getContext().getAssets(),
                IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath()
        );
        setTypeface(defaultTypeface);
    }

    private Typeface createTypeface(Context context, int textStyle, int inputType) {
        IranYekanFont regularFont;
        IranYekanFont lightFont;
        IranYekanFont boldFont;

        boolean isNumericInput = isNumericInput(inputType);

        if (isNumericInput) {
            regularFont = IranYekanFont.IRANYEKAN_REGULAR_FA_NUM;
            lightFont = IranYekanFont.IRANYEKAN_LIGHT_FA_NUM;
            boldFont = IranYekanFont.IRANYEKAN_BOLD_FA_NUM;
        } else {
            regularFont = IranYekanFont.IRANYEKAN_MOBILE_REGULAR;
            lightFont = IranYekanFont.IRANYEKAN_MOBILE_LIGHT;
            boldFont = IranYekanFont.IRANYEKAN_MOBILE_BOLD;
        }

        // textStyle 1 (bold) picks the bold font and 2 (italic) picks the light font. Anything
        // else, including 3 for bold|italic, picks the regular font.
        return switch (textStyle) {
            case 1 -> TypefaceCache.loadTypeface(boldFont.getFontPath(), context);
            case 2 -> TypefaceCache.loadTypeface(lightFont.getFontPath(), context);
            default -> TypefaceCache.loadTypeface(regularFont.getFontPath(), context);
        };
    }

    private boolean isNumericInput(int inputType) {
        // Only exact matches count: a combined value such as TYPE_CLASS_NUMBER |
        // TYPE_NUMBER_FLAG_DECIMAL, 2 | 8192 = 8194, matches none of these and gets the text
        // fonts.
        return inputType == InputType.TYPE_CLASS_NUMBER
                || inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL
                || inputType == InputType.TYPE_NUMBER_FLAG_SIGNED
                || inputType == InputType.TYPE_NULL
                || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || inputType == InputType.TYPE_CLASS_PHONE;
    }

    protected void initScaling(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            scaleId = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scaleId != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Called with null to apply the style that is current at attach time; the event
            // argument is never read.
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any ripple still running on this view before it leaves the window.
        RippleManager.cancelRipple(this);
        if (scaleId != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }

    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent fontSizeManager) {
        int newScale = ThemeManager.getInstance().getCurrentStyle(scaleId);
        // Skips the restyle when the style for scaleId has not changed since the last call.
        if (lastScale != newScale) {
            lastScale = newScale;
            applyScale(newScale);
        }
    }

    public void applyScale(int scale) {
        ViewUtil.applyStyle((View) this, scale);
        // The new style is passed as defStyleRes with no AttributeSet, and then the font is set
        // again from the stored attributes.
        applyAttributes(getContext(), null, 0, scale);
        Typeface customTypeface = createTypeface(getContext(), textStyle, inputType);
        setTypeface(customTypeface);
    }

    protected void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        Typeface customTypeface = createTypeface(getContext(), textStyle, inputType);
        setTypeface(customTypeface);
    }

}
