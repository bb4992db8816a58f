/*
 * Parses the authentication method inquiry reply into a SecAuthMethodHolder. One MessageParser
 * using the ResponseField layout supplies the request id, the method code and the result code,
 * which StatusConverter turns into a status.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.ResponseField;
import com.teldetra.mobile.common.MessageParser;
import app.common.AuthType;

/**
 * Reads the second authentication method the server reports.
 */
public class AuthMethodInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return SecAuthMethodHolder.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<SecAuthMethodHolder> envelope = new ExtendedMessage<SecAuthMethodHolder>();
        final MessageParser<ResponseField> format = new MessageParser<ResponseField>(ResponseField.class, line);
        final SecAuthMethodHolder response = new SecAuthMethodHolder();
        response.setRequestUUID(format.format(ResponseField.RQUID));
        response.setStatus(format.parseValue(ResponseField.RESULT_CODE, StatusConverter.getInstance()));
        // The method code is read as text and mapped to an AuthType by AuthType.fromCode; what an
        // unknown code yields depends on that method.
        response.setAuthMethod(AuthType.fromCode(format.format(ResponseField.AUTHENTICATION_METHOD_CODE)));
        envelope.setBody(response);
        return envelope;
    }
}
