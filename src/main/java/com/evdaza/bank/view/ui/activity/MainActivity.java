/*
 * Holds the BankingHelper that dependency injection writes into the public field; both getters
 * return that same instance, null until injection has run.
 */
package com.evdaza.bank.view.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.evdaza.bank.helper.BankingHelper;

import javax.inject.Inject;

/**
 * Base of the new app's activities: holds the injected BankingHelper.
 */
public class MainActivity extends AppCompatActivity {
    @Inject
    public BankingHelper helper;

    public BankingHelper getBankingHelper() {
        return helper;
    }

    public BankingHelper getHelper() {
        return helper;
    }
}
