/*
 * Parses a login response into an AccountsWithStatusResponse wrapped in an ExtendedMessage. The
 * body gets the account list, request id, status and username. A UserProfile header gets the
 * session key and the second-password type. The version goes into the envelope's extra map.
 */
package com.teldetra.mobile.client;

import app.common.AuthType;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.TextUtils;
import app.common.UserProfile;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.SessionResponseField;
import java.util.HashMap;
import java.util.Map;

public class LoginService extends AbstractResponseHandler {
    /**
     * A blank SECOND_PASSWORD_STATUS gives null. Any other value is parsed as an integer ordinal,
     * so "2" becomes AuthType.fromOrdinal(2). A non-numeric value throws NumberFormatException.
     */
    private AuthType parseAuthType(MessageParser<SessionResponseField> form) {
        if (TextUtils.isBlank(form.format(SessionResponseField.SECOND_PASSWORD_STATUS))) {
            return null;
        } else {
            return AuthType.fromOrdinal(Integer.valueOf(form.format(SessionResponseField.SECOND_PASSWORD_STATUS)));
        }
    }

    @Override
    protected ExtendedEnvelope buildResponse(String message) {
        ExtendedMessage<AccountsWithStatusResponse> envelope = new ExtendedMessage<AccountsWithStatusResponse>();
        MessageParser<SessionResponseField> form = new MessageParser<SessionResponseField>(SessionResponseField.class, message);
        AccountsWithStatusResponse accountInquiryResponse = new AccountsWithStatusResponse();
        // The accounts come from the raw message through AccountInfoConverter, not from the field
        // parser.
        accountInquiryResponse.setAccounts(MessageParser.parseList(SessionResponseField.ACCOUNTS2, AccountInfoConverter.getInstance(), message));
        accountInquiryResponse.setRequestUUID(form.format(SessionResponseField.RQUID));
        accountInquiryResponse.setStatus(form.parseValue(SessionResponseField.RESULT_CODE, StatusConverter.getInstance()));
        accountInquiryResponse.setUsername(form.format(SessionResponseField.USER_NAME));
        UserProfile serviceHeader = new UserProfile();
        // The session key is stored in the profile's nickname field.
        serviceHeader.setNickname(form.format(SessionResponseField.SESSION_KEY));
        // The second-password type is stored in the billingAddress field and may be null.
        serviceHeader.setBillingAddress(parseAuthType(form));
        envelope.setServiceHeader(serviceHeader);
        // Raw map whose only entry is "version".
        Map extra = new HashMap();
        extra.put("version", form.format(SessionResponseField.VERSION));
        envelope.setExtra(extra);
        envelope.setBody(accountInquiryResponse);
        return envelope;
    }

    @Override
    protected Class getResponseType() {
        return AccountsWithStatusResponse.class;
    }
}
