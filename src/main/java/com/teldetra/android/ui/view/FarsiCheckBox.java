/*
 * Check box that always uses the regular font from assets and, when inflated with attributes,
 * reformats its label with TextFormatter.format.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.teldetra.mb.android.ui.components.TextFormatter;

public class FarsiCheckBox extends CheckBox {

    public FarsiCheckBox(Context context) {
        super(context);
        setupFont();
    }

    public FarsiCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont();

        // The font is applied before the text is replaced, and only this constructor formats the
        // label.
        this.setText(TextFormatter.format(this.getText().toString()));
    }

    private void setupFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);
    }
}
