/*
 * Shows one loan installment passed in the intent under INSTALLMENT_INFO_EXTRA, together with the
 * future_loan_info flag (default false), by handing both to bindInstallment after the layout is
 * set.
 */
package com.teldetra.mb.android.ui.activities;

import android.os.Bundle;

import com.teldetra.mb.android.R;
import com.teldetra.mobile.client.AccountDetailResponse;

import java.io.Serializable;

public class LoanInstallmentItemDetailActivity extends LoanInstallmentItemDetailBaseActivity {

    public static final String INSTALLMENT_INFO_EXTRA = "loan_installment_information";
    AccountDetailResponse installment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_installment_item_detail);
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra(INSTALLMENT_INFO_EXTRA) != null) {
                Serializable installmentItem = getIntent().getSerializableExtra(INSTALLMENT_INFO_EXTRA);
                // A value of any other type leaves installment null, and bindInstallment is then
                // called with null.
                if (installmentItem instanceof AccountDetailResponse) {
                    installment = (AccountDetailResponse) installmentItem;
                }
            }
        }
        boolean hasQueued = getIntent().getBooleanExtra("future_loan_info", false);
        bindInstallment(installment, hasQueued);
    }
}
