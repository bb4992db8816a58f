/*
 * Auto-complete field that, when inflated with attributes, reformats its initial text and applies
 * the regular font from assets.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.teldetra.mb.android.ui.components.TextFormatter;

public class FarsiAutoCompleteTextView extends AutoCompleteTextView {
    public FarsiAutoCompleteTextView(Context context) {
        super(context);
    }

    public FarsiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The text goes through format first and then normalizeDigits; only this constructor
        // changes the text and typeface, the other two keep what they inherit.
        this.setText(TextFormatter.normalizeDigits(TextFormatter.format(this.getText().toString())));
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);
    }

    public FarsiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
