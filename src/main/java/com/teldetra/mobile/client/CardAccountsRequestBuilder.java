/*
 * Turns the raw response text of the card-based accounts service into an ActiveAccountsResponse
 * inside an ExtendedMessage. getResponseType tells the base handler which body class to expect.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardAccountResultField;
import com.teldetra.mobile.common.MessageParser;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class CardAccountsRequestBuilder extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return ActiveAccountsResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage message = new ExtendedMessage<ActiveAccountsResponse>();
        MessageParser<CardAccountResultField> format = new MessageParser<CardAccountResultField>(CardAccountResultField.class, response);
        ActiveAccountsResponse result = new ActiveAccountsResponse();

        // Request UUID, result status and account list are each read from the same response string
        // by field.
        result.setRequestUUID(format.format(CardAccountResultField.RQUID));
        // The result code goes through StatusConverter, so status is an object rather than the raw
        // code text.
        result.setStatus(format.parseValue(CardAccountResultField.RESULT_CODE, StatusConverter.getInstance()));
        // Each account record found under CARD_BASED_EXTENDED_ACCOUNT is turned by
        // AccountConverter into one list element.
        result.setAccounts(MessageParser.parseList(CardAccountResultField.CARD_BASED_EXTENDED_ACCOUNT, AccountConverter.getInstance(), response));

        message.setBody(result);
        return message;
    }
}
