/*
 * Checks the amount field, the shared amount formatter and TextFormatter's digit and letter
 * mapping, each test building only what it needs on a Robolectric activity.
 */
package com.teldetra.mb.android.ui.components;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The amount input groups the typed digits and hands them back without separators. */
@RunWith(RobolectricTestRunner.class)
public class AmountEditTextTest {
    @Test
    public void readsGroupedAmountAsDigits() {
        AmountEditText input = new AmountEditText(Robolectric.buildActivity(Activity.class).setup().get());
        input.setText("1250000");
        // Seven typed digits are shown grouped in threes from the right, so 1250000 becomes
        // 1,250,000, while getAmount strips the commas again.
        assertEquals("1,250,000", input.getText().toString());
        assertEquals("1250000", input.getAmount());
        // These are Extended Arabic-Indic digits for 1250, and getAmountValue hands them back as
        // ASCII digits.
        input.setText("\u06F1\u06F2\u06F5\u06F0");
        assertEquals("1250", input.getAmountValue());
    }

    @Test
    public void showsAmountGroupedWithUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String unit = activity.getString(com.teldetra.mb.android.R.string.amountUnit);
        // The number is grouped the same way, and a space plus the amountUnit string from the same
        // activity's resources is appended.
        assertEquals("1,250,000 " + unit, com.teldetra.mb.android.ui.util.NumberFormatter.formatAmount(activity, 1250000));
        assertEquals("250,000 " + unit, com.teldetra.mb.android.ui.util.NumberFormatter.formatAmount(activity, 250000));
    }

    @Test
    public void mapsDigitsAndPersianLetters() {
        assertEquals("\u06F1\u06F4\u06F0\u06F2/\u06F0\u06F1", TextFormatter.toPersianDigits("1402/01"));
        // An Arabic-Indic zero (U+0660) is mixed in among Extended Arabic-Indic digits; both kinds
        // normalise to ASCII, and the slash passes through unchanged.
        assertEquals("1402/01", TextFormatter.normalizeDigits("\u06F1\u06F4\u0660\u06F2/\u06F0\u06F1"));
        assertEquals("\u06CC\u06A9", TextFormatter.format("\u064A\u0643"));
        // A null text gives an empty string rather than an exception.
        assertEquals("", TextFormatter.formatText(null));
    }
}
