/*
 * Auto-complete text field for a dash-grouped account number. Each constructor runs the parent
 * constructor first, then sets the numeric regular font and attaches a MaskWatcher with a dash
 * pattern. Suggestions are turned off.
 */
package com.teldetra.mb.android.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.calendar.MaskWatcher;

public class IBANNumberEditText extends CustAutoCompleteTextView {

    public IBANNumberEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
    	Typeface typeFaceRegular = Typeface.createFromAsset(
				getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
		this.setTypeface(typeFaceRegular);

        this.addTextChangedListener(new MaskWatcher("##-####-####-####-####-####-##"));
    }

    public IBANNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IBANNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    public String applyFont() {
        // Returns the entered text with every dash removed, e.g. "12-3456" gives "123456".
        return this.getText().toString().replaceAll("-", "");
    }
}
