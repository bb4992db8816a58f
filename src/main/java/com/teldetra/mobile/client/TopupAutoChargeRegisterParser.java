/*
 * Parses an auto-charge register reply with the MessageSequenceField layout into a
 * TopupAutoChargeRegisterRequest. The result holds the status, request id, and the external and
 * original message sequence ids, wrapped in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.MessageSequenceField;

public class TopupAutoChargeRegisterParser extends AbstractResponseHandler {
    
    @Override
    protected Class getResponseType() {
        // Reports the request class as the response type, which matches the body that
        // buildResponse creates.
        return TopupAutoChargeRegisterRequest.class;
    }
    
    @Override
    protected ExtendedEnvelope buildResponse(String messageString) {
        MessageParser<MessageSequenceField> format = new MessageParser<>(MessageSequenceField.class, messageString);
        ExtendedMessage responseEnvelope = new ExtendedMessage();
        TopupAutoChargeRegisterRequest response = new TopupAutoChargeRegisterRequest();
        // The status is converted from RESULT_CODE, while both sequence ids are copied as raw
        // text.
        response.setStatus(format.parseValue(MessageSequenceField.RESULT_CODE, StatusConverter.getInstance()));
        response.setRequestUUID(format.format(MessageSequenceField.RQUID));
        response.setExternalMessageSequenceId(format.format(MessageSequenceField.EXTERNAL_MESSAGE_SEQUENCE_ID));
        response.setOriginalMessageSequenceId(format.format(MessageSequenceField.ORIGINAL_MESSAGE_SEQUENCE_ID));
        responseEnvelope.setBody(response);
        return responseEnvelope;
    }
}
