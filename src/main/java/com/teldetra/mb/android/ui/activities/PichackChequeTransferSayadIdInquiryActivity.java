/*
 * Screen where the user types a Sayad id to start a cheque transfer. onCreate sets the layout and
 * toolbar title and calls the inherited readPassPhrase. onSuccess sends a holder inquiry for the
 * typed id, tagged with the transfer request type, then hides the keyboard. sendFinisherResult
 * passes the inherited navigateBack result to ResponseHandler with a message flow that marks
 * transfer as the inquiry type and inquiry by holder as the message type.
 */
package com.teldetra.mb.android.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import app.messages.RequestType;
import app.messages.ResponseHandler;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.MessageFlow;
import com.teldetra.mb.android.service.MobileBankingService;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.PichackChequeInquiryByHolderRequest;

public class PichackChequeTransferSayadIdInquiryActivity extends BasePichackSayadIdInquiryActivity {

	// ~ Static fields/initializers
	// =============================================

	private static final String logTag = PichackChequeTransferSayadIdInquiryActivity.class.getName();

	private void logoutIfSessionExpired() {
		PichackChequeInquiryByHolderRequest request = new PichackChequeInquiryByHolderRequest();
		// idCodeField is inherited and must already be bound; its raw text is sent as the Sayad id
		// without trimming.
		request.setSayadId(idCodeField.getText().toString());
		MobileBankingService.getInstance(this).requestPichackChequeInquiryByHolder(PichackChequeTransferSayadIdInquiryActivity.this, request, RequestType.PICHACK_CHEQUE_TRANSFER);
	}

	private void initActionBarView() {
		((CustTextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.transfer_pichak_toolbar_title));
	}

	private void sendFinisherResult() {
		ResponseHandler responseHandler = new ResponseHandler();
		MessageFlow messageFlow = new MessageFlow();
		messageFlow.setInquiryMessageType(RequestType.PICHACK_CHEQUE_TRANSFER);
		// No inquiry request message is attached; only the two message types describe the flow.
		messageFlow.setInquiryRequestMessage(null);
		messageFlow.setMessageType(RequestType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER);
		responseHandler.handleChequeInquiryByHolder(PichackChequeTransferSayadIdInquiryActivity.this, navigateBack(), messageFlow);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tran_pichack_sayadid);
		// The title lookup needs the toolbar view, so it must come after setContentView.
		initActionBarView();
		readPassPhrase();
	}

	@Override
	public void onSuccess() {
		logoutIfSessionExpired();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The request is sent before this check, so a missing input manager only skips hiding the
		// keyboard.
		if (inputMethodManager != null)
			inputMethodManager.hideSoftInputFromWindow((idCodeField).getWindowToken(), 0);
	}
}
