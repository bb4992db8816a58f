/*
 * Parses a cheque confirm reply with the PichackErrorField layout into a
 * PichackChequeConfirmResponse. The response holds the status, request id, error code, Persian
 * error message and a list of error messages, wrapped in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PichackErrorField;

import java.util.List;

public class PichackChequeConfirmParser extends AbstractResponseHandler {
    
    @Override
    protected Class getResponseType() {
        return PichackChequeConfirmResponse.class;
    }
    
    @Override
    protected ExtendedEnvelope buildResponse(String messageString) {
        ExtendedMessage responseEnvelope = new ExtendedMessage();
        MessageParser<PichackErrorField> format = new MessageParser<>(PichackErrorField.class, messageString);
        PichackChequeConfirmResponse response = new PichackChequeConfirmResponse();
        // The status comes from RESULT_CODE through StatusConverter; the error code and Persian
        // message below are copied as text.
        response.setStatus(format.parseValue(PichackErrorField.RESULT_CODE, StatusConverter.getInstance()));
        response.setRequestUUID(format.format(PichackErrorField.RQUID));
        response.setErrorCode(format.format(PichackErrorField.ERROR_CODE));
        response.setErrorMessagePersian(format.format(PichackErrorField.PICHACK_ERROR_MESSAGE_PERSIAN));
        // The list is read with the static parseList over the raw message string rather than the
        // format instance, and each entry is converted by ErrorMessageConverter.
        List<String> errorMessages = MessageParser.parseList(PichackErrorField.PICHACK_ERROR_MESSAGE_LIST,
                ErrorMessageConverter.getInstance(), messageString);
        response.setErrorMessages(errorMessages);
        responseEnvelope.setBody(response);
        return responseEnvelope;
    }
}
