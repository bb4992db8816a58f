package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.ChakavakResponseField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Parses a cheque inquiry response. Header fields are read through a MessageParser instance, and
 * the cheque list through the static parseList over the whole buffer.
 */
public class ChakavakChequesParser extends AbstractResponseHandler {

	/** {@inheritDoc} */
	@Override
	protected Class getResponseType() {
		return ChakavakChequesInquiryResponse.class;
	}

	/** {@inheritDoc} */
	@Override
	protected ExtendedEnvelope buildResponse(String buffer) {
		ExtendedMessage msg = new ExtendedMessage();
		MessageParser f = new MessageParser<ChakavakResponseField>(ChakavakResponseField.class, buffer);
		ChakavakChequesInquiryResponse body = new ChakavakChequesInquiryResponse();		
		body.setRequestUUID(f.format(ChakavakResponseField.RQUID));
		body.setStatus((StatusDetail) f.parseValue(ChakavakResponseField.RESULT_CODE, StatusConverter.getInstance()));
		// Each cheque entry is converted by ChequeConverter.
		body.setCheques(MessageParser.parseList(ChakavakResponseField.CHAKAVAK_CHEQUES, ChequeConverter.getInstance(), buffer));
		msg.setBody(body);
		return msg;
	}
}
