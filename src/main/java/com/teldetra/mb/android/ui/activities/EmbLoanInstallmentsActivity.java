package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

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
		setContentView(2131558471);
		showActionBarResTitle(2131887250, true);

		// Both base calls run after setContentView, so any view lookups inside them see this
		// layout.
		navigateBack();
		readPassPhrase();
	}
}
