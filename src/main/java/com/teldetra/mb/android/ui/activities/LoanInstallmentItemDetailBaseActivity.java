/*
 * Fills the loan installment detail views from an AccountDetailResponse and wires its pay button.
 * Each view is looked up by id and set only if the layout has it, so a layout may omit some of
 * them. Paying goes either to an enclosing HomeTabWidget's loan payment tab or to
 * EmbLoanPaymentActivity, with the payment id and amount as extras. Back navigation follows the
 * same parent check.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AccountDetailResponse;

import app.common.TextUtils;

public class LoanInstallmentItemDetailBaseActivity extends AbstractActivity {

    protected void navigateBack() {
        final Activity parentTabWidget = getParent();
        // Inside the tab host, back returns to the installments tab; standalone, the page just
        // closes.
        if (parentTabWidget instanceof HomeTabWidget) {
            ((HomeTabWidget) parentTabWidget).showLoanInstallmentsTab();
        } else {
            finish();
        }
    }

    protected void bindInstallment(final AccountDetailResponse installment, final boolean hasQueued) {
        final TextView installmentNo = (CustTextView) findViewById(R.id.textViewInstallmentNo);
        final TextView loanMember = (CustTextView) findViewById(R.id.textViewLoanMember);
        final TextView amountValue = (CustTextView) findViewById(R.id.textViewAmountValue);
        final TextView paidValue = (CustTextView) findViewById(R.id.textViewPaidAmountValue);
        final TextView remainValue = (CustTextView) findViewById(R.id.textViewRemainValue);
        final TextView subAccountNumberTitle = (CustTextView) findViewById(R.id.textViewInstallmentStatus);
        final CustButton payInstallment = (CustButton) findViewById(R.id.buttonPayInstallment);
        final TextView payHintValue = (CustTextView) findViewById(R.id.textViewPayHint);

        // Response fields are reused for installment data: branch shows as the installment number,
        // interest as the paid amount, credit limit as the remaining amount, and status in the
        // status view.
        if (installmentNo != null) {
            installmentNo.setText(installment.getBranch());
        }
        if (loanMember != null) {
            loanMember.setText(installment.getName());
        }
        if (amountValue != null) {
            amountValue.setText(NumberFormatter.formatAmount(this, installment.getOpeningBalance().longValue()));
        }
        if (paidValue != null) {
            paidValue.setText(NumberFormatter.formatAmount(this, installment.getInterest().longValue()));
        }
        if (remainValue != null) {
            remainValue.setText(NumberFormatter.formatAmount(this, installment.getCreditLimit().longValue()));
        }
        if (subAccountNumberTitle != null) {
            subAccountNumberTitle.setText(installment.getStatus());
        }

        // The hint starts hidden and is shown only for a non-zero payable amount when hasQueued is
        // true.
        if (payHintValue != null) {
            payHintValue.setVisibility(View.GONE);
        }

        if (payInstallment != null) {
            final Long payableAmount = installment.getBlockedAmount();
            // A zero payable amount hides the button but keeps its space (INVISIBLE). A queued
            // payment removes the button (GONE) and shows the hint instead. The listener is
            // attached in every case, even when the button is hidden.
            if (payableAmount == 0) {
                payInstallment.setVisibility(View.INVISIBLE);
            } else if (hasQueued) {
                payInstallment.setVisibility(View.GONE);
                if (payHintValue != null) {
                    payHintValue.setVisibility(View.VISIBLE);
                }
            }
            payInstallment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The payment id is the formatted installment name, or the session device id
                    // when the name is blank.
                    final String paymentId = NumberFormatter.formatDottedNumber(
                            TextUtils.isNotBlank(installment.getName()) ? installment.getName() :
                                    SessionManager.getInstance().getDeviceId());
                    if (getParent() != null && getParent() instanceof HomeTabWidget) {
                        ((HomeTabWidget) getParent()).showLoanPaymentTabWith(paymentId, String.valueOf(payableAmount));
                    } else {
                        final Intent paymentRequest = new Intent(LoanInstallmentItemDetailBaseActivity.this, EmbLoanPaymentActivity.class);
                        paymentRequest.putExtra("facilityPaymentId", paymentId);
                        paymentRequest.putExtra("facilityPayableAmount", String.valueOf(payableAmount));
                        startActivity(paymentRequest);
                        // onBackPressed runs navigateBack, so without a tab host this page closes
                        // after starting the payment.
                        LoanInstallmentItemDetailBaseActivity.this.onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public void deliverResult(final Intent resultData) {
    }

    @Override
    public void onSuccess() {
    }
}
