package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.ServiceResultFields;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

/**
 * Builds a ServerKeyResponse2 from one reply line. The request id and status are set first, then
 * two string fields are copied as formatted text.
 */
public class ServerKeyHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return ServerKeyResponse2.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<ServerKeyResponse2> ext = new ExtendedMessage<ServerKeyResponse2>();
        final MessageFormat2<ServiceResultFields> format = new MessageFormat2<ServiceResultFields>(ServiceResultFields.class, line);
        final ServerKeyResponse2 response = new ServerKeyResponse2();
        response.setRequestUUID(format.format(ServiceResultFields.RQUID));
        response.setStatus(format.parseValue(ServiceResultFields.RESULT_CODE, StatusConverter.getInstance()));
        response.setServerKey(format.format(ServiceResultFields.SERVER_KEY));
        response.setClientMobileNo(format.format(ServiceResultFields.CLIENT_MOBILE_NO));
        ext.setBody(response);
        return ext;
    }
}
