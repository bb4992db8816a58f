/*
 * Hosts SecurityPreferencesFragment in user_preferences_container and acts as the callback target
 * for its auth dialogs. A chosen app-lock mode or login mode is written into the matching list
 * preference, its summary is refreshed, and the code-change options are switched to PIN or
 * pattern. Nested preference screens open as new fragments rooted at the screen's key, but only
 * when a logged-in user name exists. Leaving by back or by the home arrow saves the connection
 * method first.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.util.DialogUtils;

import app.auth.SecurityPreferencesFragment;
import app.auth.BaseAuthDialogFragment;

public class UserPreferencesActivity extends AbstractActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
        ResponseHandler.PatternPasswordListener, BaseAuthDialogFragment.StringResultListener
{

    public static final String USER_PREFERENCES_TAG = "userPreferencesFragment";
    SecurityPreferencesFragment settingsFragment;

    /**
     * Runs when an auth dialog returns an app-lock mode; settingsFragment must already be set by
     * onCreate.
     */
    @Override
    public void onResult(String mode)
    {
        // The settings are one screen: the lock mode list is on the fragment this activity holds.
        SecurityPreferencesFragment mainFragment = settingsFragment;
        ListPreference listPref = (ListPreference) mainFragment.findPreference("mobile_bank_app_lock_mode_preference");
        // Setting the value persists the chosen mode, and updateAppLockModeSummary shows it on the
        // list item.
        listPref.setValue(mode);
        mainFragment.updateAppLockModeSummary();

        // Only "appLockPin" and "appLockPattern" change the code-change options; any other mode
        // leaves them as they were.
        if (mode.equals("appLockPin")) {
            mainFragment.setCodeChangeOptions(true, false);
        }
        else if (mode.equals("appLockPattern")) {
            mainFragment.setCodeChangeOptions(false, true);
        }
    }

    @Override
    public void onPasswordAdded(String identity)
    {
        // The login mode list is on the same fragment, as in onResult.
        SecurityPreferencesFragment mainFragment = settingsFragment;
        ListPreference listPref = (ListPreference) mainFragment.findPreference("mobile_bank_login_mode_preference");
        listPref.setValue(identity);
        mainFragment.updateLoginModeSummary();

        // "pin" enables PIN change and "ptn" enables pattern change; any other identity leaves the
        // options untouched.
        if (identity.equals("pin")) {
            mainFragment.refreshCodeChangeOptions(true, false);
        }
        else if (identity.equals("ptn")) {
            mainFragment.refreshCodeChangeOptions(false, true);
        }
    }

    @Override
    public void deliverResult(Intent data)
    {

    }

    @Override
    public void onSuccess()
    {

    }

    @Override
    public void onPasswordDone()
    {

    }

    @Override
    public void onBackPressed()
    {
        // The connection method is saved before finishing, so leaving this screen keeps the
        // choice.
        settingsFragment.saveConnectionMethod();
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_preferences);
        showActionBarResTitle(R.string.MenuSecurity, true);

        // On a fresh start, the fragment is created and placed under USER_PREFERENCES_TAG.
        if (savedInstanceState == null)
        {
            // If the fragment is not being restored, we need to create it and
            // add it to our view hierarchy.

            Fragment frag = getSupportFragmentManager().findFragmentByTag("user_preferences_fragment_tag");
            if (frag == null)
            {
                frag = new SecurityPreferencesFragment();
            }
            settingsFragment = (SecurityPreferencesFragment) frag;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.user_preferences_container, settingsFragment, USER_PREFERENCES_TAG);
            transaction.commit();
        }
        else
        {
            // After recreation, the FragmentManager restores the fragment on its own, so it is
            // only looked up by the tag it was added with.
            settingsFragment = (SecurityPreferencesFragment) getSupportFragmentManager().findFragmentByTag(USER_PREFERENCES_TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {

        // The home arrow goes through onBackPressed, so it saves the connection method just as the
        // back key does.
        case android.R.id.home:
            onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPreferenceStartScreen(final PreferenceFragmentCompat caller, final PreferenceScreen pref)
    {
        // Check if the user session is initialized
        if ( SessionManager.getInstance().getUserName() == null
                || SessionManager.getInstance().getUserName().length() == 0)
        {
            String message = "";
            String title = "";
            // Each key gets its own error text; any other key shows a dialog with an empty title
            // and message.
            if (pref.getKey().equals("mobile_bank_login_mode_main_preference"))
            {
                message = getString(R.string.invalid_login_to_use_login_method_error);
                title = getString(R.string.dialog_title_login_error);
            }
            else if (pref.getKey().equals("mobile_bank_app_lock_mode_main_preference"))
            {
                message = getString(R.string.invalid_login_to_use_app_lock_settings_error);

                title = getString(R.string.dialog_title_associate_device_error);
            }

            DialogUtils.showMessageDialog(UserPreferencesActivity.this, title, message);

            // Returning false reports that the screen was not opened.
            return false;
        }

        // For application security preference screen, always push a new screen onto the
        // preference fragment container
        FragmentManager frgManager = getSupportFragmentManager();
        Fragment frag = getSupportFragmentManager().findFragmentByTag("user_preferences_fragment_tag");
        if (frag == null)
        {
            frag = new SecurityPreferencesFragment();
        }
        final Bundle b = new Bundle();
        // ARG_PREFERENCE_ROOT makes the fragment show only the sub-screen with this key.
        b.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, pref.getKey());
        frag.setArguments(b);
        FragmentTransaction transaction = frgManager.beginTransaction();

        // The fragment is added rather than replaced and is put on the back stack under the screen
        // key, so back returns to the parent screen.
        transaction.add(R.id.user_preferences_container, frag, pref.getKey());
        transaction.addToBackStack(pref.getKey());
        transaction.commit();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are passed to the settings fragment; if the field is null, the
        // fragment currently in the container is used and cached.
        if (settingsFragment != null) {
            settingsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.user_preferences_container);
            if (fragment instanceof SecurityPreferencesFragment) {
                settingsFragment = (SecurityPreferencesFragment) fragment;
                settingsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
