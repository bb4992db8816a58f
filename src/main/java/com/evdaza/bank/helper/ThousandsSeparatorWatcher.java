package com.evdaza.bank.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Keeps an amount field grouped by thousands while it is typed ("1250000" shows as "1,250,000").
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
        String digits = toEnglishDigits(s.toString()).replace(",", "");
        if (!digits.matches("\\d{1,18}")) return;
        String grouped = new DecimalFormat("#,###").format(Long.parseLong(digits));
        if (grouped.equals(s.toString())) return;
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        editText.setSelection(grouped.length());
        editText.addTextChangedListener(this);
    }
}
