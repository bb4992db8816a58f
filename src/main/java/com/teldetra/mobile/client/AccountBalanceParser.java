/*
 * Parses a raw balance reply into an AccountBalanceResponse2 wrapped in an ExtendedMessage
 * envelope. A MessageParser keyed by BalanceResponseParam reads each field from the message. Each
 * value is either converted or formatted as text before it is set on the response, and the result
 * code becomes the inherited status.
 */
package com.teldetra.mobile.client;


import com.teldetra.mobile.common.BalanceResponseParam;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class AccountBalanceParser extends AbstractResponseHandler {
	
	@Override
	protected Class getResponseType() {
		return AccountBalanceResponse2.class;
	}
	
	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		// A fresh envelope and parser are made on each call, so no parse state is carried from one
		// message to the next.
		ExtendedMessage envelope = new ExtendedMessage<>();
		MessageParser<BalanceResponseParam> parser = new MessageParser<>(BalanceResponseParam.class, message);
		AccountBalanceResponse2 response = new AccountBalanceResponse2();
		// Each field uses its own converter: LongConverter for the balance, StringTrimConverter
		// for the document number and StringToDateConverter for the date-time. The external reference and
		// request id are taken as formatted text.
		response.setBalance(parser.parseValue(BalanceResponseParam.BALANCE, LongConverter.getInstance()));
		response.setExternalRefNo(parser.format(BalanceResponseParam.EXTERNAL_REF_NO));
		response.setDocNo(parser.parseValue(BalanceResponseParam.DOC_NO, StringTrimConverter.getInstance()));
		response.setDateTime(parser.parseValue(BalanceResponseParam.DATE_TIME, StringToDateConverter.getInstance()));
		response.setRequestUUID(parser.format(BalanceResponseParam.RQUID));
		// The status comes from RESULT_CODE through StatusConverter; the response's own resultCode
		// field is not set here.
		response.setStatus(parser.parseValue(BalanceResponseParam.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(response);
		return envelope;
	}	
}
