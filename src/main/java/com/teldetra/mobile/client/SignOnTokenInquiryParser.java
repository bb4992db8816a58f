/*
 * Parses one raw sign-on token reply line into an ExtendedMessage that carries a
 * SignOnTokenInquiryResponse. Every value is read from the same MessageParser at its SessionField
 * position.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.SessionField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the sign-on token inquiry reply laid out by SessionField.
 */
public class SignOnTokenInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names the reply class this handler builds in buildResponse.
        return SignOnTokenInquiryResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<SignOnTokenInquiryResponse> envelope = new ExtendedMessage<SignOnTokenInquiryResponse>();
        final MessageParser<SessionField> format = new MessageParser<SessionField>(SessionField.class, line);
        final SignOnTokenInquiryResponse response = new SignOnTokenInquiryResponse();
        response.setRequestUUID(format.format(SessionField.RQUID));
        // Only the result code is converted, into a status. The request id, session key and both
        // dates stay raw text, so no date format is checked here.
        response.setStatus(format.parseValue(SessionField.RESULT_CODE, StatusConverter.getInstance()));
        response.setSessionKey(format.format(SessionField.SESSION_KEY));
        response.setExpirationDate(format.format(SessionField.EXPIRATION_DATE));
        response.setServerDate(format.format(SessionField.SERVER_DATE));
        envelope.setBody(response);
        return envelope;
    }
}
