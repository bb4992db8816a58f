/*
 * Converts the raw reply of a notification settings change into a NotificationModRequest wrapped
 * in an ExtendedMessage. A MessageParser over the NotificationModResponseField layout reads only
 * two values: the request id as text, and the result code, which StatusConverter turns into a
 * StatusDetail. getResponseType names the same body class that buildResponse creates.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.NotificationModResponseField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class NotificationModService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return NotificationModRequest.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage extendedMessage = new ExtendedMessage();
        MessageParser messageFormat = new MessageParser<NotificationModResponseField>(NotificationModResponseField.class, response);
        NotificationModRequest notificationModRequest = new NotificationModRequest();
        notificationModRequest.setRequestUUID(messageFormat.format(NotificationModResponseField.RQUID));
        notificationModRequest.setStatus((StatusDetail) messageFormat.parseValue(NotificationModResponseField.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(notificationModRequest);
        return extendedMessage;
    }
}
