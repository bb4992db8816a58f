/*
 * Parses the reply to a delete request into a RecXferDelRequest wrapped in an ExtendedMessage,
 * using the TransferResultField layout. The request id is read as text, and StatusConverter turns
 * the result code into a StatusDetail.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;
import com.teldetra.mobile.common.TransferResultField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class RecXferDeleteService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return RecXferDelRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage extendedMessage = new ExtendedMessage();
        MessageParser messageFormat = new MessageParser<TransferResultField>(TransferResultField.class, response);
        RecXferDelRequest recXferDelRequest = new RecXferDelRequest();
        recXferDelRequest.setRequestUUID(messageFormat.format(TransferResultField.RQUID));
        recXferDelRequest.setStatus((StatusDetail) messageFormat.parseValue(TransferResultField.RESULT_CODE, StatusConverter.getInstance()));
        // StringTrimConverter returns the id without leading or trailing spaces.
        recXferDelRequest.setRecXferId((String) messageFormat.parseValue(TransferResultField.REC_XFER_ID, StringTrimConverter.getInstance()));
        extendedMessage.setBody(recXferDelRequest);
        return extendedMessage;
    }
}
