/*
 * Shows one loan's details: it takes a ContactProfile from the intent extra under LOAN_INFO_KEY
 * and passes it to showLoanDetails.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.ContactProfile;

import java.io.Serializable;

public class EmbLoanListItemDetailActivity extends LoanListItemDetailBaseActivity {

	public static final String LOAN_INFO_KEY = "loan_information";

	ContactProfile loanInfo;

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_loan_list_item_detail);
		showActionBarResTitle(R.string.loan_detail_title, true);

		if ((getIntent() != null) && (getIntent().getSerializableExtra(LOAN_INFO_KEY) != null)) {
			Serializable loanInfoBase = getIntent().getSerializableExtra(LOAN_INFO_KEY);

			// An extra of another type, or no extra at all, leaves loanInfo null, and
			// showLoanDetails is still called with null.
			if (loanInfoBase instanceof ContactProfile) {
				loanInfo = (ContactProfile) loanInfoBase;
			}
		}

		showLoanDetails(loanInfo);
	}
}
