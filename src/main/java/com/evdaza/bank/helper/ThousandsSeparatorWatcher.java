/*
 * Attached to one EditText, it rewrites the whole text after each edit and leaves the cursor at
 * the end.
 */
package com.evdaza.bank.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the digits of an amount field by thousands while it is typed, e.g. "1250000" shows as
 * "1,250,000". Persian and Arabic digits are turned into Latin ones on the way.
 */
public class ThousandsSeparatorWatcher implements TextWatcher {
    private final EditText editText;

    public ThousandsSeparatorWatcher(EditText editText) {
        this.editText = editText;
    }

    public static String toEnglishDigits(String text) {
        return BankingHelper.toEnglishDigits(text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // After conversion every non-digit, commas included, is dropped, so typing "12a3" leaves
        // "123"; BigInteger handles any length without overflow.
        String digits = toEnglishDigits(s.toString()).replaceAll("[^0-9]", "");
        String grouped = digits.isEmpty() ? "" : new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigInteger(digits));
        // Returning when the text is already grouped stops the rewrite from looping on its own
        // change.
        if (grouped.equals(s.toString())) return;
        // The watcher is removed around setText so its own change does not re-enter
        // afterTextChanged. The cursor is then put at the end, so an edit in the middle moves it
        // there.
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        editText.setSelection(grouped.length());
        editText.addTextChangedListener(this);
    }
}
