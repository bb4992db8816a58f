/*
 * Parses a gateway status reply into an envelope whose body is a SecondPasswordModService holding
 * the result status and request id. getResponseType names that same body class.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;

/**
 * <p>این کلاس مسئول پارس کردن پاسخ دریافتی از درگاه.</p>
 */
public class StatusResponseParser extends AbstractInquiryParser {

    @Override
    protected Class getResponseType() {
        return SecondPasswordModService.class;
    }

    /**
     * Reads only the result header. The result code is turned into a status by the shared
     * StatusConverter, and the request id is copied as formatted text.
     */
    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage<SecondPasswordModService> extendedMessage = new ExtendedMessage<SecondPasswordModService>();
        MessageParser<ResultHeaderField> statusHeader = new MessageParser<ResultHeaderField>(ResultHeaderField.class, response);
        SecondPasswordModService statusData = new SecondPasswordModService();
        statusData.setStatus(statusHeader.parseValue(ResultHeaderField.RESULT_CODE, StatusConverter.getInstance()));
        statusData.setRequestUUID(statusHeader.format(ResultHeaderField.RQUID));
        extendedMessage.setBody(statusData);
        return extendedMessage;
    }


}
