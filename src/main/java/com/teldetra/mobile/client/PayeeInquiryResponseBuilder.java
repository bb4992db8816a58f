/*
 * Parses a beneficiary-name reply into a CardInquiryResponse. It reads the name, the request id
 * and the status from RESULT_CODE, and returns the result as an ExtendedMessage header. Card
 * details are never set, so getCardNo on the result returns null.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.BeneficiaryNameResponseFields;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class PayeeInquiryResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return CardInquiryResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage header = new ExtendedMessage();
		MessageParser formatter = new MessageParser(
				BeneficiaryNameResponseFields.class, response);

		CardInquiryResponse req = new CardInquiryResponse();
		PersonName payee = new PersonName();
		// The whole beneficiary name goes into lastName; firstName stays unset.
		payee.setLastName(formatter.format(BeneficiaryNameResponseFields.BENEFICIARY_NAME));
		req.setPayee(payee);
		req.setRequestUUID(formatter.format(BeneficiaryNameResponseFields.RQUID));

		StatusDetail status = (StatusDetail) formatter.parseValue(BeneficiaryNameResponseFields.RESULT_CODE,
				StatusConverter.getInstance());
		req.setStatus(status);
		header.setMessageRequestHeader(req);
		return header;
	}
}
