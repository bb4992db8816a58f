package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.ChakavakResponseField;
import com.teldetra.mobile.common.MessageFormat2;

/**
 * Parses a cheque inquiry response. Header fields are read through a MessageFormat2 instance, and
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
		MessageFormat2 f = new MessageFormat2<ChakavakResponseField>(ChakavakResponseField.class, buffer);
		ChakavakChequesInquiryResponse body = new ChakavakChequesInquiryResponse();		
		body.setRequestUUID(f.format(ChakavakResponseField.RQUID));
		body.setStatus((StatusDetail) f.parseValue(ChakavakResponseField.RESULT_CODE, StatusConverter.getInstance()));
		// Each cheque entry is converted by ChequeConverter.
		body.setCheques(MessageFormat2.parseList(ChakavakResponseField.CHAKAVAK_CHEQUES, ChequeConverter.getInstance(), buffer));
		msg.setBody(body);
		return msg;
	}
}
