/*
 * Parses a first-password-modify reply with the ResultHeaderField layout into a
 * FirstPasswordModifyRequest that carries the status and request id. The result is wrapped in an
 * ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;

public class FirstPasswordModifyParser extends AbstractInquiryParser {
    
    @Override
    protected Class getResponseType() {
        return FirstPasswordModifyRequest.class;
    }
    
    @Override
    protected ExtendedEnvelope buildResponse(String messageString) {
        ExtendedMessage dataEnvelope = new ExtendedMessage();
        MessageParser<ResultHeaderField> format = new MessageParser<>(ResultHeaderField.class, messageString);
        FirstPasswordModifyRequest firstPasswordModifyRequest = new FirstPasswordModifyRequest();
        // Only the result code, converted to a status, and the request id are read; no other reply
        // fields are copied.
        firstPasswordModifyRequest.setStatus(format.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        firstPasswordModifyRequest.setRequestUUID(format.format(ResultHeaderField.RQUID));
        dataEnvelope.setBody(firstPasswordModifyRequest);
        return dataEnvelope;
    }
    
}
