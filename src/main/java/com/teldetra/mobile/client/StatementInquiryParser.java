/*
 * Reads the reply twice. The static parseList converts each entry of the STATEMENTS list with
 * StatementConverter. A MessageParser over the StatementsResponseFields layout supplies the
 * request id and the result code, which StatusConverter turns into a status. The response and its
 * list are built fresh on each call and wrapped in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatementsResponseFields;

import java.util.List;

/**
 * Turns a statement inquiry reply into a StatementInquiryResponse with its account list, request id
 * and status.
 */
public class StatementInquiryParser extends AbstractResponseHandler {
    
    @Override
    protected Class getResponseType() {
        return StatementInquiryResponse.class;
    }
    
    @Override
    protected ExtendedEnvelope buildResponse(String messageString) {
        ExtendedMessage responseEnvelope = new ExtendedMessage();
        MessageParser<StatementsResponseFields> format = new MessageParser<>(StatementsResponseFields.class, messageString);
        StatementInquiryResponse response = new StatementInquiryResponse();
        // Entries come back as TransactionRecord objects and are stored through setAccounts.
        List<TransactionRecord> accountItems = MessageParser.parseList(StatementsResponseFields.STATEMENTS,
                StatementConverter.getInstance(), messageString);
        response.setAccounts(accountItems);
        response.setRequestUUID(format.format(StatementsResponseFields.RQUID));
        response.setStatus(format.parseValue(StatementsResponseFields.RESULT_CODE, StatusConverter.getInstance()));
        responseEnvelope.setBody(response);
        return responseEnvelope;
    }
}
