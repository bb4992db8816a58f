/*
 * Each constant carries three string resource ids rather than text, so callers resolve them
 * through a Context. Because the screen tells apps apart by the button label, two constants
 * sharing a button resource could not be distinguished.
 */
package com.teldetra.mb.android.util;

import com.teldetra.mb.android.R;

/**
 * The banking apps offered on the apps selection screen: title, subtitle and button label (string
 * resources). The screen tells the apps apart by the button label.
 */
public enum ListItem {
    IRBANK(R.string.evdaza_bank_selection_irbank_title, R.string.evdaza_bank_selection_irbank_subtitle,
            R.string.evdaza_bank_selection_irbank),
    EVDAZA_PLUS(R.string.evdaza_bank_selection_evdaza_plus_title, R.string.evdaza_bank_selection_evdaza_plus_subtitle,
            R.string.evdaza_bank_selection_evdaza_plus);

    private final int title;
    private final int subtitle;
    private final int buttonText;

    ListItem(int title, int subtitle, int buttonText) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
    }

    public int getTitle() {
        return title;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getButtonText() {
        return buttonText;
    }
}
