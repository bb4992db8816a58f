/*
 * Turns a login-style response string into an ExtendedMessage whose body is a
 * SelectionIndexRequest and whose service header is a UserProfile. One MessageParser over
 * ExtendedSessionResponseField supplies the single-value fields. The account list is parsed
 * separately from the raw string with AccountInfoConverter. The version field travels in the
 * envelope's extra map rather than in the body.
 */
package com.teldetra.mobile.client;

import app.common.AuthType;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import app.common.TextUtils;
import app.common.UserProfile;
import com.teldetra.mobile.common.ExtendedSessionResponseField;
import com.teldetra.mobile.common.MessageParser;
import java.util.HashMap;
import java.util.Map;

public class AccountsPasswordStatusTask extends LoginService {
	// Returns null when the second password status field is blank.
	private AuthType parseSecondPasswordStatus(final MessageParser<ExtendedSessionResponseField> message) {
		if (TextUtils.isBlank(message.format(ExtendedSessionResponseField.SECOND_PASSWORD_STATUS))) {
			return null;
		}
		// Reads the field a second time and maps its integer value through AuthType.fromOrdinal; a
		// non-numeric value makes Integer.valueOf throw NumberFormatException.
		return AuthType.fromOrdinal(Integer.valueOf(message.format(ExtendedSessionResponseField.SECOND_PASSWORD_STATUS)));
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String response) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<ExtendedSessionResponseField>(ExtendedSessionResponseField.class, response);
		final SelectionIndexRequest entity = new SelectionIndexRequest();
		entity.setAccounts(MessageParser.parseList(ExtendedSessionResponseField.ACCOUNTS2,
			AccountInfoConverter.getInstance(), response));
		entity.setRequestUUID(message.format(ExtendedSessionResponseField.RQUID));
		entity.setStatus((StatusDetail) message.parseValue(
			ExtendedSessionResponseField.RESULT_CODE, StatusConverter.getInstance()));
		entity.setUsername(message.format(ExtendedSessionResponseField.USER_NAME));
		// There is no blank check here, so NOTIFICATION_MESSAGE_LOG_STATUS must hold a decimal
		// integer or Integer.parseInt aborts the whole build with NumberFormatException.
		entity.setSelectionIndex(Integer.parseInt(message.format(ExtendedSessionResponseField.NOTIFICATION_MESSAGE_LOG_STATUS)));

		final UserProfile profile = new UserProfile();
		profile.setNickname(message.format(ExtendedSessionResponseField.SESSION_KEY));
		// The profile's billing address slot receives the AuthType from parseSecondPasswordStatus,
		// or null when that field is blank.
		profile.setBillingAddress(parseSecondPasswordStatus(message));
		envelope.setServiceHeader(profile);

		final Map<String, Object> map = new HashMap();
		map.put("version", message.format(ExtendedSessionResponseField.VERSION));
		envelope.setExtra(map);

		envelope.setBody(entity);
		return envelope;
	}

	@Override
	protected Class getResponseType() {
		return SelectionIndexRequest.class;
	}
}
