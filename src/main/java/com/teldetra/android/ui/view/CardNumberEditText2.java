/*
 * Each constructor calls setup(), which loads the regular font from assets, attaches a MaskWatcher
 * and asks for number input; getUnformattedText undoes the grouping.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import app.calendar.MaskWatcher;

/**
 * Numeric text field that groups card digits with '-' via MaskWatcher.
 */
public class CardNumberEditText2 extends EditText {

    public CardNumberEditText2(Context context) {
        super(context);
        setup();
    }

    public CardNumberEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CardNumberEditText2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        // A new Typeface is created from the asset for every instance.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);

        // Four groups of four placeholders, so a complete number shows as 19 characters.
        String mask = "####-####-####-####";
        MaskWatcher listener = new MaskWatcher(mask);
        this.addTextChangedListener(listener);
        // setRawInputType changes only the content type, leaving the view's other state as it is.
        this.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Example: "1234-5678-9012-3456" becomes "1234567890123456"; "-" holds no regex
     * metacharacters, so every hyphen is removed.
     */
    public String getUnformattedText(){
        String formattedText = getText().toString();
        return formattedText.replaceAll("-", "");
    }
}
