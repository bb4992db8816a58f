/*
 * Autocomplete text field that applies the asset typeface from AppFont in every constructor and
 * can return its text with dashes removed.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class NoDashTextView extends FarsiAutoCompleteTextView {


    public NoDashTextView(Context context) {
        super(context);
        applyCustomFont();
    }

    public NoDashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public NoDashTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    private void applyCustomFont() {
        Typeface typeface =Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);
    }

    public String getPlainText(){
        // Strips every hyphen, e.g. "12-34-56" gives "123456".
        return this.getText().toString().replaceAll("-", "");
    }


}
