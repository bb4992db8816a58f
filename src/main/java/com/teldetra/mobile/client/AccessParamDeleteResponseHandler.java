/*
 * Turns a raw response string into an envelope whose body is an AccessParamDeleteService. The body
 * carries the request UUID and the status read from the response's result fields.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultRequestField;

public class AccessParamDeleteResponseHandler extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        // Reports AccessParamDeleteService as the body type, the same class buildResponse creates
        // below.
        return AccessParamDeleteService.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String response) {
        final ExtendedMessage message = new ExtendedMessage();
        // One parser wraps the whole response and serves both reads below: RQUID is read as plain
        // text and RESULT_CODE goes through StatusConverter.
        final MessageParser<ResultRequestField> format = new MessageParser<ResultRequestField>(ResultRequestField.class, response);
        final AccessParamDeleteService confirmation = new AccessParamDeleteService();

        confirmation.setRequestUUID(format.format(ResultRequestField.RQUID));
        confirmation.setStatus(format.parseValue(ResultRequestField.RESULT_CODE,
                                                        StatusConverter.getInstance()));

        message.setBody(confirmation);
        return message;
    }
}
