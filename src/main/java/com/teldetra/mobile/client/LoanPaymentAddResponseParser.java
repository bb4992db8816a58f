/*
 * Parses raw response text with the shared ResponseHeaderField layout and returns an
 * ExtendedMessage whose body is a LoanPaymentAddRequest carrying the request UUID and the
 * StatusDetail built from RESULT_CODE.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseHeaderField;

public class LoanPaymentAddResponseParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return LoanPaymentAddRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String data) {
		ExtendedMessage envelope = new ExtendedMessage();
		MessageParser fmt = new MessageParser(ResponseHeaderField.class, data);
		// The body type is LoanPaymentAddRequest, the same class getResponseType returns.
		LoanPaymentAddRequest resp = new LoanPaymentAddRequest();
		resp.setRequestUUID(fmt.format(ResponseHeaderField.RQUID));
		resp.setStatus((StatusDetail) fmt.parseValue(ResponseHeaderField.RESULT_CODE,StatusConverter.getInstance()));
		envelope.setBody(resp);
		return envelope;
	}

}
