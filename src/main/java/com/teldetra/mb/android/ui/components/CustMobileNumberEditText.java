/*
 * Mobile-number field that overrides the parent's addMask hook to format input as groups of two,
 * three and four digits separated by spaces. Its constructors only delegate, so the mask is added
 * whenever the parent calls the hook.
 */
package com.teldetra.mb.android.ui.components;

import app.calendar.MaskWatcher;

import android.content.Context;
import android.util.AttributeSet;

public class CustMobileNumberEditText extends MobileNumberEditText {
    public CustMobileNumberEditText(Context context) {
        super(context);
    }

    @Override
    protected void addMask(){
        addTextChangedListener(new MaskWatcher("## ### ####"));
    }

    public CustMobileNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustMobileNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
