/*
 * Parses the login response text into an ExtendedMessage. The body is an AccountListPayload
 * holding the accounts, request UUID and status. The service header is a UserProfile holding the
 * session key and the second-password state. An extra map holds the version.
 */
package com.teldetra.mobile.client;

import java.util.HashMap;
import java.util.Map;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.LoginResponseField;

import app.common.AuthType;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.TextUtils;
import app.common.UserProfile;

public class LoginTask extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return AccountListPayload.class;
    }

    /**
     * A blank SECOND_PASSWORD_STATUS gives null. Otherwise the text is parsed as an integer and
     * used as an AuthType ordinal, so "1" gives AuthType.fromOrdinal(1). Text that is not a number
     * throws NumberFormatException.
     */
    private AuthType parseSecondPasswordStatus(MessageParser<LoginResponseField> format) {
        if (TextUtils.isBlank(format.format(LoginResponseField.SECOND_PASSWORD_STATUS)))
            return null;
        return AuthType.fromOrdinal(Integer.valueOf(format.format(LoginResponseField.SECOND_PASSWORD_STATUS)));
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage message = new ExtendedMessage<AccountListPayload>();
        MessageParser<LoginResponseField> format = new MessageParser<LoginResponseField>(LoginResponseField.class, response);
        AccountListPayload payload = new AccountListPayload();

        // Each entry in ACCOUNTS becomes one element through BasicAccountConverter.
        payload.setAccounts(MessageParser.parseList(LoginResponseField.ACCOUNTS, BasicAccountConverter.getInstance(), response));
        payload.setRequestUUID(format.format(LoginResponseField.RQUID));
        payload.setStatus(format.parseValue(LoginResponseField.RESULT_CODE, StatusConverter.getInstance()));

        UserProfile profile = new UserProfile();
        // The profile's nickname property carries the session key from the response.
        profile.setNickname(format.format(LoginResponseField.SESSION_KEY));
        // The billing-address property carries the parsed AuthType, which is null when the field
        // is blank.
        profile.setBillingAddress(parseSecondPasswordStatus(format));
        message.setServiceHeader(profile);

        // A raw map with a single "version" entry, so callers read the version under that key.
        Map map = new HashMap();
        map.put("version", format.format(LoginResponseField.VERSION));
        message.setExtra(map);

        message.setBody(payload);
        return message;
    }
}
