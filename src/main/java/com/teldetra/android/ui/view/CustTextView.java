/*
 * Text view that loads one font from the app assets in every constructor and passes its text
 * through TextFormatter, once for text from layout attributes and again on every getText call.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.teldetra.mb.android.ui.components.TextFormatter;

public class CustTextView extends TextView {

    public CustTextView(Context context) {
        super(context);
        applyFont();
    }

    public CustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();

        // convert the text that was set from the layout attributes
        String temp = getText().toString();
        // Digits are normalized only for text given in the layout, not for text set later through
        // setText.
        setText(TextFormatter.format(TextFormatter.normalizeDigits(temp)).toString());
    }

    private void applyFont() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(tf);
    }

    @Override
    public CharSequence getText() {
        return TextFormatter.format(super.getText().toString()).toString();
    }
}
