/*
 * Fills a loan's detail views from a ContactProfile and, for loans whose province value is "7",
 * shows a button that requests the loan's installments from index 0. Before that request, the loan
 * address is stored as the session's device id, which the installments screen falls back to as
 * payment id. Back returns to the loan list tab inside HomeTabWidget, or finishes this screen.
 */
package com.teldetra.mb.android.ui.activities;

import app.database.SessionManager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.ContactProfile;
import com.teldetra.mobile.client.LoanInstallmentsRequest2;

public class LoanListItemDetailBaseActivity extends AbstractActivity {


    private void sendLoanAction(ContactProfile loan) {
        LoanInstallmentsRequest2 loanInstallmentRequest = new LoanInstallmentsRequest2();
        loanInstallmentRequest.setPaymentId(loan.getAddress());
        // Stored before the request, so the installments screen can use the address when an
        // installment's name is blank.
        SessionManager.getInstance().setDeviceId(loan.getAddress());
        // "0" asks for the first page; later pages come from the installments screen's footer with
        // the loaded count.
        loanInstallmentRequest.setFirstInstallmentIndex("0");
        MobileBankingService service = MobileBankingService.getInstance(this);
        service.requestLoanInstallments(this, loanInstallmentRequest);
    }

    protected void navigateBack() {
        Activity parent = getParent();
        if (parent instanceof HomeTabWidget) {
            ((HomeTabWidget) parent).showLoanListTab();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public void deliverResult(Intent intent) {

    }

    @Override
    public void onSuccess() {
    }

    protected void showLoanDetails(final ContactProfile loan) {
        CustTextView branch_loan_account_number_info_TXV = (CustTextView) findViewById(R.id.branch_loan_account_number_info_TXV);

        CustTextView fg_loan_http_address_info_TXV = (CustTextView) findViewById(R.id.fg_loan_http_address_info_TXV);
        CustTextView loan_document_number_info_TXV = (CustTextView) findViewById(R.id.loan_document_number_info_TXV);
        CustTextView webSiteInfo = (CustTextView) findViewById(R.id.webSiteInfo);
        CustTextView account_number_info_TXV = (CustTextView) findViewById(R.id.account_number_info_TXV);
        CustTextView postalCode = (CustTextView) findViewById(R.id.postalCode);

        CustButton loanPaymentBtn = (CustButton) findViewById(R.id.account_number_btn);

        // Each view is null-checked, so a layout without some of these fields still shows the
        // rest.
        if (branch_loan_account_number_info_TXV != null) {
            branch_loan_account_number_info_TXV.setText(NumberFormatter.formatDottedNumber(loan.getAddress()));
        }
        if (fg_loan_http_address_info_TXV != null) {
            fg_loan_http_address_info_TXV.setText(loan.getPostalCode());
        }
        if (loan_document_number_info_TXV != null) {
            loan_document_number_info_TXV.setText(NumberFormatter.formatAmount(this, loan.getOwnerId()));
        }
        if (webSiteInfo != null) {
            webSiteInfo.setText(NumberFormatter.formatAmount(this, loan.getTotalCount()));
        }
        if (account_number_info_TXV != null) {
            account_number_info_TXV.setText(loan.getPhone());
        }
        if (postalCode != null) {
            postalCode.setText(loan.getCountry());
        }
        // getProvince must be non-null here; only the value "7" makes the button visible,
        // otherwise it keeps the layout's visibility.
        if (loan.getProvince().equals("7")) {
            if (loanPaymentBtn != null) {
                loanPaymentBtn.setVisibility(View.VISIBLE);
            }
        }

        // The listener is attached whenever the button exists, whether or not it was made visible
        // above.
        if (loanPaymentBtn != null) {
            loanPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendLoanAction(loan);
                }
            });
        }

    }
}
