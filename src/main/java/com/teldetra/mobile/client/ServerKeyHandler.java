/*
 * Parses a key-exchange reply line laid out by ServiceResultFields into a KeyExchangeResponse that
 * carries the server key and the client mobile number. The response is wrapped as the body of a
 * new ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ServiceResultFields;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

/**
 * Builds a KeyExchangeResponse from one reply line. The request id and status are set first, then
 * two string fields are copied as formatted text.
 */
public class ServerKeyHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Names the class that buildResponse puts in the envelope body.
        return KeyExchangeResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<KeyExchangeResponse> ext = new ExtendedMessage<KeyExchangeResponse>();
        final MessageParser<ServiceResultFields> format = new MessageParser<ServiceResultFields>(ServiceResultFields.class, line);
        final KeyExchangeResponse response = new KeyExchangeResponse();
        response.setRequestUUID(format.format(ServiceResultFields.RQUID));
        // The result code is the only field converted here, through StatusConverter; the key and
        // mobile number stay raw text.
        response.setStatus(format.parseValue(ServiceResultFields.RESULT_CODE, StatusConverter.getInstance()));
        response.setServerKey(format.format(ServiceResultFields.SERVER_KEY));
        response.setClientMobileNo(format.format(ServiceResultFields.CLIENT_MOBILE_NO));
        ext.setBody(response);
        return ext;
    }
}
