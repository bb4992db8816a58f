package com.teldetra.mb.android.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import com.teldetra.android.ui.view.ThousandSeparatorEditText;

/**
 * The amount input of the transfer and payment screens: shows the typed digits in groups of three
 * ("1,250,000") and gives them back without separators ("1250000"), Persian digits read as Latin.
 */
public class AmountEditText extends ThousandSeparatorEditText {

    public AmountEditText(Context context) {
        super(context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String getAmount() {
        return TextFormatter.normalizeDigits(getDigits());
    }

    public String getAmountValue() {
        return getAmount();
    }

    public String getAmountText() {
        return getAmount();
    }

    public String getRawAmount() {
        return getAmount();
    }
}
