/*
 * Button that follows the same ThemeManager cycle as the other views here. init records themeKey,
 * attach registers and applies the current style, detach unregisters. Each style pass ends by
 * setting the bold mobile face again, so a scale change keeps it.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.rey.material.widget.RippleManager;

/**
 * Button with the bold mobile font and scale-driven restyling.
 */
public class CustButton extends AppCompatButton implements ThemeManager.OnThemeChangedListener {

    private RippleManager styleHelper;
    protected int themeKey;
    protected int currentTheme = Integer.MIN_VALUE;


    /**
     * The only constructor, so the button is built from a layout; its label is passed through
     * TextFormatter before the font and style are set.
     */
    public CustButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setText(TextFormatter.format(this.getText().toString()));
        applyFont();
        init(context, attrs, 0, 0);

    }

    private void applyFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_MOBILE_BOLD.getFontPath());
        setTypeface(typeface);

    }

    @Override
    public void onThemeChanged(@Nullable ThemeManager.OnThemeChangedEvent listener) {
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        // Restyles only when the selected style id differs from the last applied one; currentTheme
        // starts at Integer.MIN_VALUE so the first check after attach applies one.
        if (currentTheme != scale) {
            currentTheme = scale;
            applyStyle(currentTheme);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Catches up with the current style at once; the null event is not read.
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

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ViewUtil.applyStyle(this, attrs, defStyleAttr, defStyleRes);
        initStyle(context, attrs, defStyleAttr, defStyleRes);
        // In the layout editor themeKey stays 0, so the button never registers for theme changes.
        if (!isInEditMode()) {
            themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    public void applyStyle(int resId) {
        ViewUtil.applyStyle((View) this, resId);
        initStyle(getContext(), null, 0, resId);
        applyFont();
    }

    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getStyleHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        applyFont();
    }

    protected RippleManager getStyleHelper() {
        // Created once per button under a class-wide lock and reused by every style pass.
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
