/*
 * A plain CheckBox in the regular mobile face. The XML constructor also runs its label through
 * TextFormatter after the font is set. It takes no part in ThemeManager restyling.
 */
package com.teldetra.mb.android.ui.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustCheckBox extends CheckBox {


    public CustCheckBox(Context context) {
        super(context);

        applyFont();
    }

    private void applyFont() {
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), IranYekanFont.IRANYEKAN_MOBILE_REGULAR.getFontPath());
        setTypeface(regular);
    }
    public CustCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont();

        setText(TextFormatter.format(this.getText().toString()));

    }
}
