/*
 * Parses an SMS notification inquiry response into an ExtendedMessage whose body is an
 * SmsNotificationRequest. The body carries the account number, one notification, the request UUID
 * and the status.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.AccountSmsField;
import com.teldetra.mobile.common.MessageParser;

public class SmsNotificationInquiryTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return SmsNotificationRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String detail) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<AccountSmsField>(AccountSmsField.class, detail);
		final SmsNotificationRequest entity = new SmsNotificationRequest();
		entity.setAccountNo(message.format(AccountSmsField.ACCOUNT_No));
		// The notification list is parsed from the whole detail with ExtensionConverter, and only
		// its first element is kept. The response must yield at least one entry, since get(0)
		// throws IndexOutOfBoundsException on an empty list.
		entity.setSmsNotification(MessageParser.parseList(AccountSmsField.VIEW_INFORMATION_SMS_NOTIFICATION,
			ExtensionConverter.getInstance(), detail).get(0));
		entity.setRequestUUID(message.format(AccountSmsField.RQUID));
		entity.setStatus((StatusDetail) message.parseValue(
			AccountSmsField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(entity);
		return envelope;
	}
}
