/*
 * Parses the cheque status reply into a ChequeStatusResponse. A MessageParser with the
 * ChequeStatusField layout gives the request id and the result code. The repeated records are read
 * separately, from the same raw line, by the static MessageParser.parseList.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.ChequeStatusField;
import com.teldetra.mobile.common.MessageParser;

/**
 * Reads the cheque status reply; each record goes through ChequeStatusConverter.
 */
public class ChequeStatusInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return ChequeStatusResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<ChequeStatusResponse> envelope = new ExtendedMessage<ChequeStatusResponse>();
        final MessageParser<ChequeStatusField> format = new MessageParser<ChequeStatusField>(ChequeStatusField.class, line);
        final ChequeStatusResponse response = new ChequeStatusResponse();
        response.setRequestUUID(format.format(ChequeStatusField.RQUID));
        response.setStatus(format.parseValue(ChequeStatusField.RESULT_CODE, StatusConverter.getInstance()));
        // The raw line is passed again because parseList is static and cannot use the parser
        // instance built above.
        response.setCheques(MessageParser.parseList(ChequeStatusField.CHEQUE_STATUS_INFORMATIONS, ChequeStatusConverter.getInstance(), line));
        envelope.setBody(response);
        return envelope;
    }
}
