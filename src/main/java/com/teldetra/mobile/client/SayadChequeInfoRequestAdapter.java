/*
 * Builds the outgoing Sayad cheque info message from the SayadChequeInfoRequest in the envelope
 * body. It puts the Sayad id, due date and issuer into a MessageBuilder keyed by SayadField.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.SayadField;

import app.common.ResponseEnvelope;

public class SayadChequeInfoRequestAdapter extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(SayadField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, @SuppressWarnings("rawtypes") MessageBuilder messageBuilder) {
		// The body must be a SayadChequeInfoRequest, or this cast throws ClassCastException.
		SayadChequeInfoRequest sayadChequeInfoRequest = 
				(SayadChequeInfoRequest) envelope.getBody();
		messageBuilder.put(SayadField.SAYAD_ID, sayadChequeInfoRequest.getSayadId());
		messageBuilder.put(SayadField.DUE_DATE, sayadChequeInfoRequest.getDueDate());
		// The Sayad issuer value is sent in the CUSTOMER_NO field.
		messageBuilder.put(SayadField.CUSTOMER_NO, sayadChequeInfoRequest.getSayadIssuer());
		return messageBuilder;
	}
}
