/*
 * Extends a thousand-separator input so one field serves two readers. getText normally returns the
 * grouped text the user sees. While the static validating flag is on, it returns digits only;
 * Validator.validate sets that flag around saripaar's run so number rules see "1250000". getAmount
 * and its three aliases give the digit form at any time, built from the parent's getDigits.
 */
package com.teldetra.mb.android.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.teldetra.android.ui.view.ThousandSeparatorEditText;

/**
 * The amount input of the transfer and payment screens: shows the typed digits in groups of three
 * ("1,250,000") and gives them back without separators ("1250000"), Persian digits read as Latin.
 */
public class AmountEditText extends ThousandSeparatorEditText {

    /** Set while a screen's validator checks its rules: saripaar's number rules then read the digits alone. */
    public static boolean validating;

    public AmountEditText(Context context) {
        super(context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Editable getText() {
        Editable text = super.getText();
        // The copy is a new SpannableStringBuilder with commas removed and Persian or Arabic-Indic
        // digits mapped to Latin, so edits to it do not reach the field. Outside validation, or
        // when the text is null, the field's own Editable is returned.
        return validating && text != null ? new SpannableStringBuilder(TextFormatter.normalizeDigits(text.toString().replace(",", ""))) : text;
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
