/*
 * Edit text that, when inflated, formats its initial text with TextFormatter.format and applies
 * the regular font from assets.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.teldetra.mb.android.ui.components.TextFormatter;

public class FarsiEditText extends EditText {

    public FarsiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface;

        this.setText(TextFormatter.format(this.getText().toString()));
        typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        // The transformation method comes from the inflated attributes; both branches apply a
        // typeface from the same asset, and password fields get a separately created instance.
        if (this.getTransformationMethod() instanceof PasswordTransformationMethod) {
            Typeface passwordTypeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
            this.setTypeface(passwordTypeface);
        } else {
            setTypeface(typeface);
        }
    }
}
