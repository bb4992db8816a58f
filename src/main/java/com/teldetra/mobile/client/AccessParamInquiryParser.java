/*
 * Turns an access-parameter inquiry reply string into an ExtendedMessage whose body is an
 * AccessParamResponse with the request id, a status and the raw result code.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatusField;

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
        accessParamInquiryResponse.setRequestUUID(format.format(StatusField.RQUID));
        // The result code is read twice: once turned into a status by StatusConverter, and once
        // below as plain text, so callers get both forms.
        accessParamInquiryResponse.setStatus(format.parseValue(StatusField.RESULT_CODE, StatusConverter.getInstance()));
        accessParamInquiryResponse.setResultCode(format.format(StatusField.RESULT_CODE));
        dataEnvelope.setBody(accessParamInquiryResponse);
        return dataEnvelope;
    }
}
