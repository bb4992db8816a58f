/*
 * Shows the loan installments screen. After setting its layout and title, onCreate calls
 * navigateBack and then readPassPhrase, and a back press only finishes the activity without
 * setting a result code.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.adapters.CardListAdapter;

public class EmbLoanInstallmentsActivity extends LoanInstallmentsBaseActivity
		implements CardListAdapter.OnCardClickListener, CardListAdapter.OnCardSelectionListener {

	@Override
	public void onBackPressed() {

		finish();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_loan_installments);
		showActionBarResTitle(R.string.loan_installments_title, true);

		navigateBack();
		readPassPhrase();
	}
}
