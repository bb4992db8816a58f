/*
 * Screen where the user chooses SMS as the second-password method, hosted as a tab inside a
 * HomeTabWidget parent. Back, from either the on-screen button or the system key, returns the
 * parent to the auth-method modification tab. Next stores a true
 * smsSecondPasswordCodeVerificationSelected flag in the default shared preferences and switches
 * the parent to the SMS code tab. The code-verification activity reads that flag, sends the SMS
 * and clears the flag. When the parent is not a HomeTabWidget, both buttons do nothing.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.teldetra.mb.android.R;

/**
 * Use this Activity to get input pass phrase-one of the modes of providing
 * Authentication Method
 */
public class SecondPasswordSmsAuthenticationMethodActivity extends
        AbstractActivity {

    /**
     * TAG
     */
    @SuppressWarnings("unused")
    private final String className = SecondPasswordSmsAuthenticationMethodActivity.class
            .getName();

    /**
     * Looks up both buttons in the second_pass_sms_option layout, so it can only run after
     * onCreate has set that content view.
     */
    private void readPassPhrase() {
        ((Button) findViewById(R.id.second_password_back_button))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logoutIfSessionExpired();
                    }
                });

        ((Button) findViewById(R.id.second_password_next_button))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        enableSmsSecondPassword(view);
                    }
                });
    }

    /**
     * Event for the Back button
     */
    private void logoutIfSessionExpired() {
        // Only changes the parent's tab. No session check or logout happens here, and without a
        // HomeTabWidget parent the call does nothing.
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showSecondPasswordAuthMethodModification();
        }
    }

    private void enableSmsSecondPassword(View view) {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            // The flag is written before the tab switch so the next screen finds it during its
            // setup. apply() saves in the background, but the in-memory value is visible at once.
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(this);
            sharedPreferences
                    .edit()
                    .putBoolean(
                            "smsSecondPasswordCodeVerificationSelected",
                            true).apply();
            ((HomeTabWidget) parent).showSmsAuthCodeTab();
        }
    }

    /**
     * Inflates the second password input view
     */
    public View navigateBack() {
        // Each call inflates a new, detached view with a null root for the caller to place, for
        // example in a dialog. The hint line shows getOtpHint() and the title shows the translated
        // SMS input title.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(
                R.layout.second_password_input_modal, null);

        final TextView spInputTitle = (TextView) layout
                .findViewById(R.id.modal_title);

        TextView balance = (TextView) layout.findViewById(R.id.balance_hint);
        balance.setText(getOtpHint());

        spInputTitle.setText(getTranslatedString(R.string.sms_second_password_input_title));
        return layout;
    }

    /**
     * The system Back key behaves like the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        logoutIfSessionExpired();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_pass_sms_option);
        readPassPhrase();
    }

    /**
     * Nothing to do on success or on a delivered result.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
