/*
 * Parses a response that carries only a request UUID and a result code, using the ResultField
 * layout, and returns it as a RecurringTransferResponse inside an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultField;

public class StatusOnlyResponseHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {

        return RecurringTransferResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final MessageParser<ResultField> mf = new MessageParser<ResultField>(ResultField.class, responseText);
        final RecurringTransferResponse response = new RecurringTransferResponse();

        response.setRequestUUID(mf.format(ResultField.RQUID));
        // The result code becomes a status through the shared StatusConverter; no other field is
        // read from the text.
        response.setStatus(mf.parseValue(ResultField.RESULT_CODE, StatusConverter.getInstance()));
        extMsg.setBody(response);

        return extMsg;
    }

}
