/*
 * Each public check normalises the field's text (trimmed, then passed through
 * BankingHelper.toEnglishDigits), tests it, and hands the outcome to check, which clears or sets
 * the error. Every check returns a boolean, so a form can run its checks in order and stop at the
 * first false. A failed check also moves focus to the field.
 */
package com.evdaza.bank.helper;

import android.util.Patterns;
import android.widget.EditText;

import com.evdaza.preLogin.R;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

/**
 * Checks a form field; on failure the message shows on its TextInputLayout, on success the error is cleared.
 */
public class FormValidator {
    @Inject
    public FormValidator() {
    }

    /**
     * Returns valid unchanged so callers can use it directly; on success the error is set to null,
     * so a message from an earlier attempt disappears once the field is fixed.
     */
    private boolean check(TextInputLayout layout, EditText editText, boolean valid, String message) {
        if (valid) {
            layout.setError(null);
        } else {
            showError(layout, editText, message);
        }
        return valid;
    }

    private static String text(EditText editText) {
        return BankingHelper.toEnglishDigits(editText.getText().toString().trim());
    }

    private static long number(EditText editText) {
        String digits = text(editText).replace(",", "");
        // Commas are stripped first, so "1,250,000" reads as 1250000. Anything other than 1 to 18
        // digits, such as empty text, a minus sign or a decimal point, gives -1, which fails any
        // minimum of 0 or more. Eighteen digits always fit in a long.
        return digits.matches("\\d{1,18}") ? Long.parseLong(digits) : -1;
    }

    public void showError(TextInputLayout layout, EditText editText, String error) {
        layout.setError(error);
        editText.requestFocus();
    }

    public boolean isNotEmpty(TextInputLayout layout, EditText editText) {
        return check(layout, editText, !text(editText).isEmpty(), editText.getContext().getString(R.string.error_empty_field));
    }

    public boolean isValidMobile(TextInputLayout layout, EditText editText) {
        // Accepts 09 followed by exactly nine digits, eleven in all; a leading +98 or spaces
        // inside the number fail.
        return check(layout, editText, text(editText).matches("09\\d{9}"), editText.getContext().getString(R.string.error_mobile));
    }

    public boolean isValidUsername(TextInputLayout layout, EditText editText) {
        // At least one digit and nothing else, with no length limit.
        return check(layout, editText, text(editText).matches("\\d+"), editText.getContext().getString(R.string.error_digits));
    }

    public boolean isValidEmail(TextInputLayout layout, EditText editText) {
        return check(layout, editText, Patterns.EMAIL_ADDRESS.matcher(text(editText)).matches(), editText.getContext().getString(R.string.error_email));
    }

    public boolean isMinValue(TextInputLayout layout, EditText editText, int min, String message) {
        // Because unreadable text gives -1, an empty field fails here whenever min is 0 or more.
        return check(layout, editText, number(editText) >= min, message);
    }

    public boolean isInRange(TextInputLayout layout, EditText editText, int min, int max, String message) {
        long value = number(editText);
        // Both bounds are inclusive; with min 1000 and max 5000, "5,000" passes and "5,001" fails.
        return check(layout, editText, value >= min && value <= max, message);
    }

    /** At least length characters. */
    public boolean hasLengthBetween(TextInputLayout layout, EditText editText, int length, String message) {
        return check(layout, editText, text(editText).length() >= length, message);
    }

    public boolean hasExactLength(TextInputLayout layout, EditText editText, int min, int max, String message) {
        // Counts characters after trimming and digit conversion; both bounds are inclusive.
        int length = text(editText).length();
        return check(layout, editText, length >= min && length <= max, message);
    }

    /** The text matches the pattern; otherwise the error shows and the hint is set. */
    public boolean containsText(TextInputLayout layout, EditText editText, String pattern, String error, String hint) {
        // matches needs the whole text to fit the pattern, not just part of it.
        boolean valid = text(editText).matches(pattern);
        // The hint changes only on failure, and the code here never puts it back when the text
        // later matches.
        if (!valid) layout.setHint(hint);
        return check(layout, editText, valid, error);
    }
}
