/*
 * Autocomplete field for card numbers that adds a MaskWatcher with four groups of four separated
 * by dashes. It uses the regular FA_NUM face and hands back the digits with the dashes removed.
 */
package com.teldetra.mb.android.ui.components;

import app.calendar.MaskWatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CardNumberEditText extends CustAutoCompleteTextView {
    public CardNumberEditText(Context context) {
        super(context);

        initView();
    }

    private void initView() {

        applyTypeface();
        // Each constructor runs this after the parent constructor, so this mask and face are laid
        // over whatever the parent applied.
        addTextChangedListener(new MaskWatcher("####-####-####-####"));
    }

    private void applyTypeface() {

        Typeface light = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        setTypeface(light);
    }

    public String getCardNumber() {
        // Removes every dash the mask inserts; for example "1234-5678-9012-3456" becomes
        // "1234567890123456", and any other character is kept.
        return getText().toString().replaceAll("-","");
    }

    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public CardNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Returning false turns off the keyboard's suggestion strip for this field.
        return false;
    }
}
