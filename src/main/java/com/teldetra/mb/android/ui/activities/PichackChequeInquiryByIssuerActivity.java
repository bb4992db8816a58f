/*
 * Sayad id inquiry screen for checking a cheque as its issuer. onCreate sets the shared inquiry
 * layout and the issuer title, then calls readPassPhrase. The overridden onSuccess sends an issuer
 * inquiry request with the sayad id from idCodeField and then hides the keyboard.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import app.messages.RequestType;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.PichackChequeInquiryByIssuerRequest;

public class PichackChequeInquiryByIssuerActivity extends BasePichackSayadIdInquiryActivity {
    private static final String className = PichackChequeInquiryByIssuerActivity.class.getName();


    /**
     * Uses the issuer request type and the service's issuer inquiry call instead of the holder
     * ones.
     */
    private void sendInquiryRequest() {
        PichackChequeInquiryByIssuerRequest inquiryByIssuerRequest = new PichackChequeInquiryByIssuerRequest();
        inquiryByIssuerRequest.setSayadId(idCodeField.getText().toString());

        MobileBankingService.getInstance(this).requestPichackChequeInquiryByIssuer(this, inquiryByIssuerRequest, RequestType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER);
    }

    private void showTitle() {
        CustTextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.cheque_inquiry_as_issuer));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sayad_id_inquiry);
        showTitle();
        readPassPhrase();
    }

    /**
     * Sends the request first, then hides the keyboard if an input manager is available.
     */
    @Override
    public void onSuccess() {
        sendInquiryRequest();

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(idCodeField.getWindowToken(), 0);
        }
    }
}
