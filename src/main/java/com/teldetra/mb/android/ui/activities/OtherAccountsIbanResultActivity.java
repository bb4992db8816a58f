/*
 * Displays a single IBAN passed in its starting intent, formatted by IbanUtils.formatIban.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.util.IbanUtils;

/**
 * Shows the IBAN that OthersIbanCalculatorActivity made, from the extra "iban".
 */
public class OtherAccountsIbanResultActivity extends AbstractActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.others_iban_result);
        // The key is the calculator's IBAN_EXTRA constant, so both pages use the same name; a
        // missing extra shows an empty text instead of being formatted.
        String iban = getIntent().getStringExtra(OthersIbanCalculatorActivity.IBAN_EXTRA);
        ((TextView) findViewById(R.id.others_iban_result_text)).setText(iban == null ? "" : IbanUtils.formatIban(iban));
    }

    @Override
    public void deliverResult(Intent intent) {
    }
}
