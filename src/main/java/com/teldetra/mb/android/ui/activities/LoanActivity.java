/*
 * Loan menu page with two buttons. Back asks an enclosing HomeTabWidget to show its loan payment
 * tab with no id or amount. Loan list sends a loan list inquiry and records the loan service type
 * in the default shared preferences. Both buttons are wired in onCreate right after the layout
 * loads.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mobile.client.LoanListInquiryRequest;
import com.teldetra.mobile.common.LoanType;

import app.messages.RequestType;

public class LoanActivity extends FinancialTransactionActivity {

    private void navigateBack() {
        final Button back = (Button) findViewById(R.id.buttonBack);
        final Button loanList = (Button) findViewById(R.id.buttonLoanInquiry);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openHomeTab(v);
            }
        });
        loanList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openLoanList(v);
            }
        });
    }

    private void openHomeTab(final View v) {
        final Activity parentTabWidget = getParent();
        // Outside a HomeTabWidget parent, the back button does nothing.
        if (parentTabWidget instanceof HomeTabWidget) {
            ((HomeTabWidget) parentTabWidget).showLoanPaymentTabWith(null, null);
        }
    }

    private void saveLoanServiceType(final int serviceType) {
        final SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = preference.edit();
        // apply writes in the background; later readers find the value under the key
        // LoanServiceType.
        editor.putInt("LoanServiceType", serviceType);
        editor.apply();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan);
        navigateBack();

    }

    @Override
    public void onSuccess() {
    }

    private void openLoanList(final View v) {
        final LoanListInquiryRequest request = new LoanListInquiryRequest();
        // The LOAN_MAIN code is used both as the request's page count and as the stored service
        // type.
        final int loanServiceType = LoanType.LOAN_MAIN.getCode();
        request.setPageCount(loanServiceType);
        MobileBankingService.getInstance(this).requestByType(this, request, RequestType.LOAN_LIST_INQUIRY);
        // The preference is written after the request has been handed to the service.
        saveLoanServiceType(loanServiceType);
    }

    @Override
    public void deliverResult(final Intent resultData) {
    }
}
