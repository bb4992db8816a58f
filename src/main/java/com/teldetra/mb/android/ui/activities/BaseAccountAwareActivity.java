/*
 * Base for screens that choose one of the customer's accounts from a CustomSpinner. Subclasses
 * call setupAccountSpinner after setContentView, passing the spinner's view id. It reads the
 * account list from MobileBankingService, shows each entry's channel value through a
 * PersianArrayAdapter, and keeps both the list and the spinner. Subclasses get them back through
 * navigateBack and readPassPhrase.
 */
package com.teldetra.mb.android.ui.activities;

import com.mobsandgeeks.saripaar.annotation.SpinnerRequired;
import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.adapters.CustomSpinner;
import com.teldetra.mb.android.ui.adapters.PersianArrayAdapter;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.List;

public abstract class BaseAccountAwareActivity extends AbstractActivity {

	private List<AuthenticationRequest> accounts;

	/**
	 * The saripaar SpinnerRequired rule makes validation fail with validation_account_msg when
	 * nothing is selected.
	 */
	@SpinnerRequired(messageResId = R.string.validation_account_msg, order = 1)
	private CustomSpinner accountSpinner;

	public List<AuthenticationRequest> navigateBack() {
		return this.accounts;
	}

	public CustomSpinner readPassPhrase() {
		return this.accountSpinner;
	}

	public void setAccountSpinner(final CustomSpinner accountSpinner) {
		this.accountSpinner = accountSpinner;
	}

	public void setAccounts(final List<AuthenticationRequest> accounts) {
		this.accounts = accounts;
	}

	protected void setupAccountSpinner(final int id) {
		accounts = MobileBankingService.getInstance(this).getAccounts();
		accountSpinner = (CustomSpinner) findViewById(id);
		String[] values = null;
		if (accounts != null) {
			values = new String[accounts.size()];
			for (int i = 0; i < accounts.size(); ++i) {
				// Spinner positions match indexes in accounts.
				values[i] = accounts.get(i).getChannel();
			}
		} else {
			// A null account list gives an empty spinner instead of a failure.
			values = new String[] {};
		}
		final PersianArrayAdapter<String> adapter = new PersianArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, values);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		accountSpinner.setAdapter(adapter);
		accountSpinner.setPromptId(R.string.balance_list_account_hint);
	}

}
