/*
 * Gives subclass activities a navigateBack step that promotes a pending checkbox choice in the
 * default shared preferences to CHECKBOX_STATE; if the flag is unset or false, CHECKBOX_STATE is
 * left as it is.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

abstract class PreferenceMigrationActivity extends AbstractActivity
{

    // Copies a set "current_checkBox_state" flag into the "CHECKBOX_STATE" preference.
    void navigateBack()
    {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.getBoolean("current_checkBox_state", false))
        {
            SharedPreferences.Editor ed = sharedPref.edit();
            ed.putBoolean("CHECKBOX_STATE", true);
            ed.apply();
        }
    }
}
