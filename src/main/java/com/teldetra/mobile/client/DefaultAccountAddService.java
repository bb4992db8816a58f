/*
 * Reads the reply to a default account add. It parses the request id and result code from a
 * ReplyCodeField-layout line and returns them in a DefaultAccountAddRequest inside an
 * ExtendedMessage. No other field of the line is read.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ReplyCodeField;

public class DefaultAccountAddService extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return DefaultAccountAddRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage extendedMessage = new ExtendedMessage();
        final MessageParser<ReplyCodeField> responseMessage = new MessageParser(ReplyCodeField.class, line);
        final DefaultAccountAddRequest accountAddRequest = new DefaultAccountAddRequest();

        accountAddRequest.setRequestUUID(responseMessage.format(ReplyCodeField.RQUID));
        // StatusConverter turns the raw result code into the status object that the body stores.
        accountAddRequest.setStatus(responseMessage.parseValue(ReplyCodeField.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(accountAddRequest);

        return extendedMessage;
    }
}
