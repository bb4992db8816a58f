/*
 * Loan installment list page that sets the list layout and then calls the base class's
 * navigateBack and readPassPhrase, in that order.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.CardListAdapter;

public class LoanInstallmentsActivity extends LoanInstallmentsBaseActivity implements CardListAdapter.OnCardClickListener, CardListAdapter.OnCardSelectionListener {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_installment_list);
        navigateBack();
        readPassPhrase();
    }
}
