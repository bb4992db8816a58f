/*
 * Overrides the two AbstractResponseHandler hooks. One names NickNameModResponse as the reply
 * class, and the other parses one raw line into an ExtendedMessage that carries that reply.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.ResultHeaderField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the status-only reply to a nickname change.
 */
public class NickNameModResponseParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return NickNameModResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<NickNameModResponse> envelope = new ExtendedMessage<NickNameModResponse>();
        // One parser covers the whole line, and both values below are read from it at their
        // ResultHeaderField positions.
        final MessageParser<ResultHeaderField> format = new MessageParser<ResultHeaderField>(ResultHeaderField.class, line);
        final NickNameModResponse response = new NickNameModResponse();
        response.setRequestUUID(format.format(ResultHeaderField.RQUID));
        // StatusConverter turns RESULT_CODE into the reply's status, while RQUID is copied as
        // plain text into the request UUID.
        response.setStatus(format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        envelope.setBody(response);
        return envelope;
    }
}
