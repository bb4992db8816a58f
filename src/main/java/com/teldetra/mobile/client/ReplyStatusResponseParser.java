/*
 * Parses raw response text with the ResponseHeaderField layout into an ExtendedMessage whose body
 * is a LoanPaymentModifyRequest holding the request UUID and the StatusDetail from RESULT_CODE.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseHeaderField;

public class ReplyStatusResponseParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return LoanPaymentModifyRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String data) {
		ExtendedMessage envelope = new ExtendedMessage();
		MessageParser fmt = new MessageParser(ResponseHeaderField.class, data);
		// The body type here is LoanPaymentModifyRequest, the same class getResponseType returns.
		LoanPaymentModifyRequest resp = new LoanPaymentModifyRequest();
		resp.setRequestUUID(fmt.format(ResponseHeaderField.RQUID));
		resp.setStatus((StatusDetail) fmt.parseValue(ResponseHeaderField.RESULT_CODE,StatusConverter.getInstance()));
		envelope.setBody(resp);
		return envelope;
	}

}
