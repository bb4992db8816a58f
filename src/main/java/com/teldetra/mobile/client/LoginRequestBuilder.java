/*
 * Builds the login request message from a TabletAccountInquiry body. It puts the customer id, a
 * login flag and the authentication method taken from the envelope status.
 */
package com.teldetra.mobile.client;

import app.common.AuthType;
import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.LoginField;
import com.teldetra.mobile.common.MessageBuilder;

public class LoginRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<LoginField>(LoginField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The envelope body must be a TabletAccountInquiry, or the cast throws ClassCastException.
        TabletAccountInquiry inquiry = (TabletAccountInquiry) envelope.getBody();
        // The account number is trimmed and sent as the customer id; a null account number throws
        // NullPointerException.
        builder.put(LoginField.CUSTOMER_ID, inquiry.getAccountNo().trim());
        // The flag is sent as the integer 1 or 0, not as a string.
        builder.put(LoginField.LOGIN, inquiry.isEnabled() ? 1 : 0);
        // The status's listener supplies the authentication type that the next line checks.
        AuthType authType = envelope.getStatus().getListener();
        // Falls back to the static password when no usable method is set
        builder.put(LoginField.AUTHENTICATION_METHOD, authType != null && TextUtils.isNotBlank(authType.getCode()) ? authType.getCode(): AuthType.STATIC_PASSWORD.getCode());
        return builder;
    }

}
