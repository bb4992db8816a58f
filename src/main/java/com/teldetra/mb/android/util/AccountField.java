/*
 * Answers one question through a shared stateless instance: reporting counts as on only when
 * ACRA's enable preference is true (default true) and its disable preference is false (default
 * false). A fresh install with neither key therefore reports.
 */
package com.teldetra.mb.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.acra.ACRA;

/**
 * Whether crash reports may be sent: ACRA's own enable and disable settings in the default
 * preferences (enabled unless the user turned them off).
 */
public class AccountField {

    private static final AccountField instance = new AccountField();

    public static AccountField getInstance() {
        return instance;
    }

    public boolean isEnabled(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(ACRA.PREF_ENABLE_ACRA, true) && !preferences.getBoolean(ACRA.PREF_DISABLE_ACRA, false);
    }
}
