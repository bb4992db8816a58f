/*
 * Parses a basic response into an envelope whose body is a RecurringTransferChangeRequest, filled
 * with the request UUID and status.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.BasicResponseFields;
import com.teldetra.mobile.common.MessageParser;

public class ResultStatusHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // This is the same type as the body that buildResponse creates below.
        return RecurringTransferChangeRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String response) {
        final ExtendedMessage readValue = new ExtendedMessage();
        // Both reads go through this one parser: RQUID is read as text and RESULT_CODE through
        // StatusConverter.
        final MessageParser<BasicResponseFields> format = new MessageParser<BasicResponseFields>(BasicResponseFields.class, response);

        final RecurringTransferChangeRequest responseObj = new RecurringTransferChangeRequest();

        responseObj.setRequestUUID(format.format(BasicResponseFields.RQUID));
        responseObj.setStatus(format.parseValue(BasicResponseFields.RESULT_CODE,
                                                StatusConverter.getInstance()));

        readValue.setBody(responseObj);
        return readValue;
    }
}
