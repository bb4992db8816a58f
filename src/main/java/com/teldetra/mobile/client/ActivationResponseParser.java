/*
 * Turns the activation reply text into an ActivationResponse inside an ExtendedMessage. The text
 * is read with the ResultHeaderField layout, which yields only the request id and the result code.
 * StatusConverter turns the result code into the status.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.ResultHeaderField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the status-only reply to the activation request.
 */
public class ActivationResponseParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return ActivationResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<ActivationResponse> envelope = new ExtendedMessage<ActivationResponse>();
        final MessageParser<ResultHeaderField> format = new MessageParser<ResultHeaderField>(ResultHeaderField.class, line);
        final ActivationResponse response = new ActivationResponse();
        // The request id is copied as read, with no conversion, while the result code below is
        // converted.
        response.setRequestUUID(format.format(ResultHeaderField.RQUID));
        response.setStatus(format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        envelope.setBody(response);
        return envelope;
    }
}
