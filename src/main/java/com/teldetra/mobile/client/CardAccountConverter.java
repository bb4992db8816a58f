/*
 * Builds a card-based accounts reply from raw response text. RQUID and RESULT_CODE are read
 * through a MessageParser, and the account list is parsed from the same raw text, with each entry
 * converted by AccountConverter. The filled CardAccountsResponse becomes the body of a new
 * ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardAccountResponseField;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class CardAccountConverter extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return CardAccountsResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String rawResponse) {
        ExtendedMessage<CardAccountsResponse> response = new ExtendedMessage<CardAccountsResponse>();
        MessageParser<CardAccountResponseField> messageFormat = new MessageParser<CardAccountResponseField>(CardAccountResponseField.class, rawResponse);
        CardAccountsResponse accountResponse = new CardAccountsResponse();
        accountResponse.setRequestUUID(messageFormat.format(CardAccountResponseField.RQUID));
        accountResponse.setStatus(messageFormat.parseValue(CardAccountResponseField.RESULT_CODE, StatusConverter.getInstance()));
        // parseList is static and reads CARD_BASED_EXTENDED_ACCOUNT entries straight from
        // rawResponse, not through messageFormat.
        accountResponse.setAccounts(MessageParser.parseList(CardAccountResponseField.CARD_BASED_EXTENDED_ACCOUNT, AccountConverter.getInstance(), rawResponse));
        response.setBody(accountResponse);
        return response;
    }
}
