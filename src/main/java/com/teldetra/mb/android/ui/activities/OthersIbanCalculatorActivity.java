/*
 * Turns a typed account number into an IBAN and routes it to the result display. The click handler
 * trims and checks the input, and IbanUtils.generateIban builds the IBAN. showIban then chooses
 * between a tab switch inside HomeTabWidget and a new OtherAccountsIbanResultActivity, both keyed
 * by IBAN_EXTRA.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.IbanUtils;

import app.common.TextUtils;

/**
 * The "othersIbanCalculator" tab (and EmbIbanCalculatorActivity's second entry): the IBAN of
 * another person's account number, made with IbanUtils.generateIban and shown on
 * OtherAccountsIbanResultActivity (the "othersIbanResult" tab when hosted by HomeTabWidget).
 */
public class OthersIbanCalculatorActivity extends AbstractActivity {

    /**
     * Extra key shared with OtherAccountsIbanResultActivity, which reads the IBAN back under the
     * same name.
     */
    public static final String IBAN_EXTRA = "iban";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_iban_calculator);
        final EditText accountInput = (EditText) findViewById(R.id.others_iban_account_input);
        ((Button) findViewById(R.id.others_iban_calculate_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountNumber = accountInput.getText().toString().trim();
                // Because the input is trimmed first, an input of only spaces counts as blank and
                // gets the required-field error instead of an IBAN.
                if (TextUtils.isBlank(accountNumber)) {
                    accountInput.setError(getString(R.string.others_iban_account_required));
                    return;
                }
                showIban(IbanUtils.generateIban(accountNumber));
            }
        });
    }

    private void showIban(String iban) {
        Activity parent = getParent();
        // When a HomeTabWidget hosts this page, the result appears in the host's own tab;
        // otherwise a separate page starts.
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showOthersIbanResultTab(IBAN_EXTRA, iban);
        } else {
            startActivity(new Intent(this, OtherAccountsIbanResultActivity.class).putExtra(IBAN_EXTRA, iban));
        }
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
