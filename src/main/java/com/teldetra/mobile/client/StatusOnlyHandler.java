/*
 * Builds a ChequeOrderResponse from a reply laid out by SimpleResponseField and returns it as the
 * body of a new ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.SimpleResponseField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

/**
 * Handles replies that carry only a request id and a result code. No other field of
 * ChequeOrderResponse is filled here.
 */
public class StatusOnlyHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names the class that buildResponse puts in the envelope body.
        return ChequeOrderResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<ChequeOrderResponse> ext = new ExtendedMessage<ChequeOrderResponse>();
        final MessageParser<SimpleResponseField> format = new MessageParser<SimpleResponseField>(SimpleResponseField.class, line);
        // The variable named request holds the response object. Its request id is copied as text,
        // and its result code is converted through StatusConverter.
        final ChequeOrderResponse request = new ChequeOrderResponse();
        request.setRequestUUID(format.format(SimpleResponseField.RQUID));
        request.setStatus(format.parseValue(SimpleResponseField.RESULT_CODE, StatusConverter.getInstance()));
        ext.setBody(request);
        return ext;
    }

}
