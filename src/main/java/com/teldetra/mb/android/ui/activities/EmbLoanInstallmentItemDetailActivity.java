/*
 * Shows one loan installment's details. It takes an AccountDetailResponse from the intent extra
 * under INSTALLMENT_INFO_KEY, reads the "future_loan_info" flag, and hands both to
 * bindInstallment.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.AccountDetailResponse;

import java.io.Serializable;

public class EmbLoanInstallmentItemDetailActivity extends LoanInstallmentItemDetailBaseActivity {

	public static final String INSTALLMENT_INFO_KEY = "loan_installment_information";

	AccountDetailResponse installmentInfo;

	@Override
	public void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.emb_loan_installment_item_detail);
		showActionBarResTitle(R.string.loan_installment_detail_title, true);

		if ((getIntent() != null) && (getIntent().getSerializableExtra(INSTALLMENT_INFO_KEY) != null)) {
			Serializable installmentInfoBase = getIntent().getSerializableExtra(INSTALLMENT_INFO_KEY);

			// An extra of any other type is ignored, and bindInstallment then receives null.
			if (installmentInfoBase instanceof AccountDetailResponse) {
				installmentInfo = (AccountDetailResponse) installmentInfoBase;
			}
		}

		boolean future = getIntent().getBooleanExtra("future_loan_info", false); // Default is false

		bindInstallment(installmentInfo, future);
	}
}
