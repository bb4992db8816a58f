/*
 * Parses an external IBAN inquiry response into an ExtendedMessage whose body is an
 * ExternalIbanInquiryResponse. Scalar fields are read with one MessageParser over
 * ExternalIbanInquiryResponseField, and the status is mapped through StatusConverter. The
 * person-name list is parsed from the whole detail string with PersonalInfoConverter.
 * getResponseType returns the class that buildResponse instantiates.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.ExternalIbanInquiryResponseField;
import com.teldetra.mobile.common.MessageParser;

public class ExternalIbanInquiryTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return ExternalIbanInquiryResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String detail) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<ExternalIbanInquiryResponseField>(ExternalIbanInquiryResponseField.class, detail);
		final ExternalIbanInquiryResponse entity = new ExternalIbanInquiryResponse();
		entity.setStatus(
			(StatusDetail) message.parseValue(ExternalIbanInquiryResponseField.RESULT_CODE, StatusConverter.getInstance()));
		entity.setRequestUUID(message.format(ExternalIbanInquiryResponseField.RQUID));
		// Account, bank, branch, comment and status are copied as the formatted strings, without
		// conversion.
		entity.setAccountNo(message.format(ExternalIbanInquiryResponseField.ACC_NO));
		entity.setBankName(message.format(ExternalIbanInquiryResponseField.BANK_NAME));
		entity.setBranchNo(message.format(ExternalIbanInquiryResponseField.BRANCH_NO));
		entity.setAccountComment(message.format(ExternalIbanInquiryResponseField.ACCOUNT_COMMENT));
		entity.setAccountStatus(message.format(ExternalIbanInquiryResponseField.ACCOUNT_STATUS));
		// The names list comes from a static parseList over the raw detail rather than from the
		// header parser.
		entity.setPersonNames(
			MessageParser.parseList(ExternalIbanInquiryResponseField.EXTERNAL_IBAN_PERSON_NAMES,
				PersonalInfoConverter.getInstance(), detail));
		entity.setPaymentCodeValid(message.format(ExternalIbanInquiryResponseField.PAYMENT_CODE_VALID));
		envelope.setBody(entity);
		return envelope;
	}
}
