/*
 * Parses a list of recurring services into a RecurringTransferList wrapped in an ExtendedMessage.
 * It reads the request id and status with a ResultFields parser and builds the items from the raw
 * message.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultFields;

public class RecurringServicesService extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        // Must match the body type that buildResponse creates.
        return RecurringTransferList.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String message) {
        ExtendedMessage<RecurringTransferList> envelope = new ExtendedMessage<RecurringTransferList>();
        MessageParser<ResultFields> form = new MessageParser<ResultFields>(ResultFields.class,message);
        RecurringTransferList result = new RecurringTransferList();
        result.setRequestUUID(form.format(ResultFields.RQUID));
        result.setStatus(form.parseValue(ResultFields.RESULT_CODE, StatusConverter.getInstance()));
        // The items come from REC_SERVICES in the raw message, each one built by
        // RecurringRequestConverter.
        result.setItems(MessageParser.parseList(ResultFields.REC_SERVICES, RecurringRequestConverter.getInstance(), message));
        envelope.setBody(result);
        return envelope;
    }
}
