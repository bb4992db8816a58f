/*
 * Sayad id inquiry screen for checking a cheque as its holder. onCreate sets the shared inquiry
 * layout and the holder title, then calls readPassPhrase. The overridden onSuccess sends an
 * inquiry-by-holder request with the sayad id from idCodeField and hides the keyboard. It has the
 * same steps as the confirm inquiry screen but passes PICHACK_CHEQUE_INQUIRY_BY_HOLDER as the
 * request type, so the same request body serves a view-only inquiry.
 */
package com.teldetra.mb.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import app.messages.RequestType;
import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderRequest;

public class PichackChequeInquiryByHolderActivity extends BasePichackSayadIdInquiryActivity {
    private static final String className = PichackChequeInquiryByHolderActivity.class.getName();

    /**
     * The sayad id is copied from the field as typed, with no trimming or length check here, and
     * the request is tagged PICHACK_CHEQUE_INQUIRY_BY_HOLDER.
     */
    private void sendInquiryRequest() {
        PichackChequeInquiryByHolderRequest inquiryByHolderRequest = new PichackChequeInquiryByHolderRequest();
        inquiryByHolderRequest.setSayadId(idCodeField.getText().toString());

        MobileBankingService.getInstance(this).requestPichackChequeInquiryByHolder(this, inquiryByHolderRequest, RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER);
    }

    private void showTitle() {
        CustTextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.cheque_inquiry_as_holder));
    }

    private void startInquiry() {
        ResponseHandler responseHandler = new ResponseHandler();
        MessageFlow messageFlow = new MessageFlow();
        messageFlow.setInquiryMessageType(RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER);
        messageFlow.setInquiryRequestMessage(null);
        messageFlow.setMessageType(RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER);
        responseHandler.handleChequeInquiryByHolder(this, navigateBack(), messageFlow);
    }

    /**
     * Sets the layout before showTitle, because the title view is looked up in it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sayad_id_inquiry);
        showTitle();
        readPassPhrase();
    }

    @Override
    public void onSuccess() {
        sendInquiryRequest();

        // The input manager may be null, so the keyboard is hidden only when it is available.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(idCodeField.getWindowToken(), 0);
        }
    }
}
