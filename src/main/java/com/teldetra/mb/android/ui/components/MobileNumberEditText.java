/*
 * Auto-complete text field for a phone number, masked as groups of four, three and four digits
 * separated by spaces. Each constructor sets the numeric regular font and the mask, then calls the
 * inherited init with the same arguments. Suggestions and easy mode are switched off.
 */
package com.teldetra.mb.android.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.calendar.MaskWatcher;

public class MobileNumberEditText extends CustAutoCompleteTextView {

    public MobileNumberEditText(Context context) {
        super(context);
        initView();
        init(context, null, 0, 0);
    }

    private void initView() {
    	Typeface typeFaceRegular = Typeface.createFromAsset(
				getContext().getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
		this.setTypeface(typeFaceRegular);
        addMask();
    }

    public MobileNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        init(context, attrs, 0, 0);
    }

    public MobileNumberEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView();
        init(context, attrs, style, 0);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    @Override
    public void applyEasyMode() {
    }
    
    public String applyFont() {
    	// Strips the mask spaces, e.g. "1234 567 8901" gives "12345678901".
    	return this.getText().toString().replaceAll(" ", "");
    }

    /**
     * Protected so a subclass can attach a different mask; every constructor calls it through
     * initView.
     */
    protected void addMask() {
        addTextChangedListener(new MaskWatcher("#### ### ####"));
    }
}
