/*
 * Loan list screen: onCreate sets the layout, has the base class show the loans, then
 * sendFinisherResult labels the screen by the stored service type and lets its button request the
 * other list type.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.common.LoanType;

public class LoanListActivity extends LoanListBaseActivity {
    protected void sendFinisherResult() {
        CustButton showGauranteedLoans = (CustButton) findViewById(R.id.button_show_loan_packages);
        CustTextView loan_title = (CustTextView) findViewById(R.id.loan_title);
        // Stored service type, the main loan type when none is saved.
        final int serviceType = readPassPhrase();

        // For guaranteed loans the title and button text change; any other type keeps the layout's
        // own texts.
        if (serviceType == LoanType.LOAN_GUARANTEED.getCode()) {
            loan_title.setText(getString(R.string.title_overdue_loans));
            showGauranteedLoans.setText(getString(R.string.title_show_me_normal_loans));
        }

        showGauranteedLoans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite list type, which requestLoanList also saves for the next
                // visit.
                requestLoanList(toggleServiceType(serviceType));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.res_loan_list);
        // Must follow setContentView, since it looks up the list view in that layout.
        logoutIfSessionExpired();

        sendFinisherResult();
    }


}
