/*
 * Detail screen for one loan: reads a ContactProfile from the "loan_information" extra and has the
 * base class fill the views and payment button from it.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.ContactProfile;

import java.io.Serializable;

public class LoanListItemDetailActivity extends LoanListItemDetailBaseActivity {
    public static final String INFORMATION_EXTRA_KEY = "loan_information";
    ContactProfile loan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.res_loan_list_detail_item);
        // loan stays null when the extra is missing or of another type, and showLoanDetails reads
        // it without a check, so this screen must be started with that extra.
        if (getIntent() != null && getIntent().getSerializableExtra(INFORMATION_EXTRA_KEY) != null) {
            Serializable serializable = getIntent().getSerializableExtra(INFORMATION_EXTRA_KEY);
            if (serializable instanceof ContactProfile) {
                loan = (ContactProfile) serializable;
            }
        }
        showLoanDetails(loan);
    }

}
