/*
 * Parses a raw DocumentField reply into an AccountDocumentResponse wrapped in an ExtendedMessage;
 * getResponseType names that body class, and buildResponse fills it field by field from one
 * MessageParser.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.DocumentField;
import com.teldetra.mobile.common.MessageParser;

/**
 * This class extracts request and response data from response string and puts
 * it in a corresponding holder object
 */
public class AccountDocumentResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return AccountDocumentResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage();
		AccountDocumentResponse body = new AccountDocumentResponse();
		MessageParser formatter = new MessageParser<>(DocumentField.class, message);
		// The result code goes through StatusConverter to become a StatusDetail, while the request
		// UUID, account number and document number are copied as formatted text.
		body.setStatus((StatusDetail) formatter.parseValue(DocumentField.RESULT_CODE, StatusConverter.getInstance()));
		body.setRequestUUID(formatter.format(DocumentField.RQUID));
		body.setAccountNo(formatter.format(DocumentField.ACCOUNT_No));
		body.setDocNo(formatter.format(DocumentField.DOC_NO));
		envelope.setBody(body);
		return envelope;
	}
}
