/*
 * Autocomplete text field that takes its text scale from ThemeManager. init resolves a themeKey
 * from the XML style. Attaching registers the view and applies the current style, and detaching
 * unregisters it. Every style pass reapplies the font after the library style call. It also sets
 * the easy-mode background when config row 1 has easy mode on.
 */
package com.teldetra.mb.android.ui.components;

import com.rey.material.app.ThemeManager;

import app.database.OrmDaoProvider;

import com.rey.material.util.ViewUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.teldetra.mb.android.dao.model.ApplicationConfig;
import com.evdaza.bank.R;
import com.rey.material.widget.RippleManager;

public class CustAutoCompleteTextView extends AppCompatAutoCompleteTextView implements ThemeManager.OnThemeChangedListener {


    /**
     * Created lazily by getStyleHelper and reused for every style pass.
     */
    private RippleManager styleHelper;
    /**
     * Id of the last applied style; starting at Integer.MIN_VALUE makes the first check after
     * attach see a difference and apply a style.
     */
    protected int currentTheme = Integer.MIN_VALUE;
    /**
     * Stays 0 when no theme style is found or in the layout editor, and then no listener is ever
     * registered.
     */
    protected int themeKey;

    public CustAutoCompleteTextView(Context context) {
        super(context);
        init(context, null, 0, 0);

    }

    public CustAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);

    }

    public CustAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor runs existing XML text through TextFormatter and sets the font
        // before init; the other two go straight to init.
        setText(TextFormatter.format(this.getText().toString()));
        applyFont();
        init(context, attrs, 0, 0);

    }

    private void applyFont(){
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());


        if (this.getTransformationMethod() instanceof PasswordTransformationMethod){
            Typeface light = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
            setTypeface(light);
        }else
            setTypeface(regular);

    }
    @Override
    public void onThemeChanged(ThemeManager.OnThemeChangedEvent listener) {
        // The style currently selected for themeKey; comparing it with the last applied one skips
        // repeat events that would restyle with the same id.
        int scale = ThemeManager.getInstance().getCurrentStyle(themeKey);
        if (currentTheme != scale) {
            currentTheme = scale;
            applyStyle(currentTheme);
        }
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        ViewUtil.applyStyle(this, attrs, defStyleAttr, defStyleRes);
        initStyle(context, attrs, defStyleAttr, defStyleRes);

        // Skipped in the layout editor, leaving themeKey at 0 so onAttachedToWindow never
        // registers.
        if (!isInEditMode()) {
            themeKey = ThemeManager.getStyleId(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (themeKey != 0) {
            ThemeManager.getInstance().registerOnThemeChangedListener(this);
            // Called right after registering to pick up any style change made while the view was
            // detached; the event argument is not read.
            onThemeChanged(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running ripple before the view leaves the window.
        RippleManager.cancelRipple(this);
        if (themeKey != 0) {
            ThemeManager.getInstance().unregisterOnThemeChangedListener(this);
        }
    }
    public void applyStyle(int resId) {
        ViewUtil.applyStyle((View) this, resId);
        // Passes null attrs and the style id as defStyleRes, so only that style resource feeds the
        // ripple helper.
        initStyle(getContext(), null, 0, resId);
        applyFont();
        applyEasyMode();

    }


    protected void applyEasyMode() {
        // Reads row 1 on every pass; when easy mode is off, the background is left as the style
        // set it.
        ApplicationConfig applicationConfig = OrmDaoProvider.getInstance(getContext()).getApplicationConfigDao().queryForId(1);
        if (applicationConfig.getEasyMode()) {
            this.setBackgroundResource(R.drawable.edittext_bg_easy_mode);
        }
    }

    protected void initStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        getStyleHelper().onCreate(this, context, attrs, defStyleAttr, defStyleRes);
        applyFont();
        applyEasyMode();

    }

    protected RippleManager getStyleHelper() {
        // Double-checked creation under a lock on the RippleManager class, the same lock the other
        // views here use.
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
