/*
 * Shows the loan list and titles it for main loans or other loans, according to the service type
 * that readPassPhrase returns. For guaranteed loans the create button's text changes, and a click
 * requests a loan list for the toggled service type. The home button calls navigateBack.
 */
package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mobile.common.LoanType;

public class EmbLoanListActivity extends LoanListBaseActivity {

	/**
	 * Must run after setContentView, because it looks up the button. serviceType is read once here
	 * and captured by the listener, so every click toggles the same starting value.
	 */
	protected void sendFinisherResult() {

		final CustButton createRequestButton = (CustButton) findViewById(R.id.loan_create_request_button);
		int serviceType = readPassPhrase();
		if (serviceType == LoanType.LOAN_GUARANTEED.getCode()) {
			createRequestButton.setText(getString(R.string.loan_create_request));
		}
		createRequestButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				requestLoanList(toggleServiceType(serviceType));
			}
		});
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_loan_list);
		int serviceType = readPassPhrase();

		// Any code other than the main loan type gets the other title.
		showActionBarResTitle((serviceType == LoanType.LOAN_MAIN.getCode()) ? R.string.loan_list_main_title : R.string.loan_list_other_title,
				true);
		logoutIfSessionExpired();
		sendFinisherResult();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			// Returns true to mark the home press as handled, so the superclass is not called for
			// it.
			navigateBack();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
