/*
 * Parses the reply to a PIN-based password change into a PinPasswordChangeRequest wrapped in an
 * ExtendedMessage. Only the result code and the request id are read, through a ResultHeaderField
 * parser.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;

public class PinPasswordChangeService extends AbstractInquiryParser {
    @Override
    protected Class getResponseType() {
        // Must match the body type that buildResponse creates.
        return PinPasswordChangeRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String message) {
        ExtendedMessage<PinPasswordChangeRequest> envelope = new ExtendedMessage<PinPasswordChangeRequest>();
        MessageParser<ResultHeaderField> form = new MessageParser<ResultHeaderField>(ResultHeaderField.class,message);
        PinPasswordChangeRequest changeRequest = new PinPasswordChangeRequest();
        // StatusConverter turns the raw result code into the status.
        changeRequest.setStatus(form.parseValue(ResultHeaderField.RESULT_CODE,StatusConverter.getInstance()));
        changeRequest.setRequestUUID(form.format(ResultHeaderField.RQUID));
        envelope.setBody(changeRequest);
        return envelope;
    }
}
