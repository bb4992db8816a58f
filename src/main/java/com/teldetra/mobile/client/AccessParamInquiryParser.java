package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatusField;

/**
 * Builds an AccessParamResponse for an access parameter inquiry reply.
 */
public class AccessParamInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return AccessParamResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String messageString) {
        ExtendedMessage dataEnvelope = new ExtendedMessage();
        MessageParser<StatusField> format = new MessageParser<>(StatusField.class, messageString);
        AccessParamResponse accessParamInquiryResponse = new AccessParamResponse();
        // Only the request UUID is read. Status and resultCode are left unset by this parser.
        accessParamInquiryResponse.setRequestUUID(format.format(StatusField.RQUID));
        dataEnvelope.setBody(accessParamInquiryResponse);
        return dataEnvelope;
    }
}
