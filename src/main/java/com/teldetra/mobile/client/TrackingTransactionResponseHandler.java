/*
 * Parses a FinancialRequestField reply into a TrackingTransactionResponse: two status values
 * converted by StatusConverter, the original service code mapped to a ServiceType, the amount
 * converted by LongConverter and the request id copied as text.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ServiceType;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import app.common.TextUtils;
import com.teldetra.mobile.common.FinancialRequestField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

public class TrackingTransactionResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return TrackingTransactionResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage();
		MessageParser formatter = new MessageParser<>(FinancialRequestField.class, message);
		TrackingTransactionResponse response = new TrackingTransactionResponse();
		response.setRequestUUID(formatter.format(FinancialRequestField.RQUID));
		// The financial result code and the overall status are converted separately, so their
		// values can differ.
		response.setFinancialResultCode((StatusDetail) formatter.parseValue(FinancialRequestField.FINANCIAL_REQUEST_RESULT_CODE, StatusConverter.getInstance()));
		response.setStatus((StatusDetail) formatter.parseValue(FinancialRequestField.RESULT_CODE, StatusConverter.getInstance()));		
		// A blank original-service field maps to UNKNOWN_SERVICE without calling fromCode;
		// otherwise the field is formatted a second time and passed to fromCode.
		response.setOriginalService(TextUtils.isNotBlank(formatter.format(FinancialRequestField.ORIGINAL_SERVICE)) ? ServiceType.fromCode(formatter.format(FinancialRequestField.ORIGINAL_SERVICE)) : ServiceType.UNKNOWN_SERVICE);
		// Unlike the ledger balance handler, this converts the amount without a blank check first.
		response.setAmount((Long)formatter.parseValue(FinancialRequestField.AMOUNT, LongConverter.getInstance()));
		response.setRequestId(formatter.format(FinancialRequestField.REQUEST_ID));
		envelope.setBody(response);
		return envelope;
	}
}
