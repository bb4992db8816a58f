package com.teldetra.mb.android.ui.activities;

import com.teldetra.mb.android.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mobile.common.LoanType;

public class EmbLoanListActivity extends LoanListBaseActivity {

	/**
	 * Requires the layout to be set. The guaranteed-loan type relabels the button, and a click
	 * requests the list for the toggled service type.
	 */
	protected void sendFinisherResult() {

		final CustButton createRequestButton = (CustButton) findViewById(2131362997);
		int serviceType = readPassPhrase();
		if (serviceType == LoanType.LOAN_GUARANTEED.getCode()) {
			createRequestButton.setText(getString(2131887269));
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
		setContentView(2131558472);
		// The service type picks the title: main loans get one, every other type gets the other.
		int serviceType = readPassPhrase();

		showActionBarResTitle((serviceType == LoanType.LOAN_MAIN.getCode()) ? 2131887270 : 2131887252,
				true);
		logoutIfSessionExpired();
		// Runs after setContentView because it looks up the request button.
		sendFinisherResult();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home) {
			navigateBack();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
