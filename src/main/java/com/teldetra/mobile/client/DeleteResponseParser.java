/*
 * Parses the delete reply into a DeleteResponse wrapped in an ExtendedMessage. The
 * ResultHeaderField layout yields just the request id and the result code, which StatusConverter
 * turns into the status. getResponseType names DeleteResponse as the body class.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.ResultHeaderField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the status-only reply to a delete request.
 */
public class DeleteResponseParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return DeleteResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<DeleteResponse> envelope = new ExtendedMessage<DeleteResponse>();
        final MessageParser<ResultHeaderField> format = new MessageParser<ResultHeaderField>(ResultHeaderField.class, line);
        final DeleteResponse response = new DeleteResponse();
        response.setRequestUUID(format.format(ResultHeaderField.RQUID));
        // The status is converted rather than copied as text, so how an unknown code is handled
        // depends on StatusConverter.
        response.setStatus(format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        envelope.setBody(response);
        return envelope;
    }
}
