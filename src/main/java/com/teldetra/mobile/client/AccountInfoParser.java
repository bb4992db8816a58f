/*
 * Parses the account-info reply text into an AccountInfoResponse wrapped in an ExtendedMessage.
 * getResponseType names the body class. buildResponse reads the same text twice: once through
 * AccountHolderConverter for the holder details, and once through a MessageParser laid out by
 * PersonField for the request id and result code.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PersonField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

/**
 * Builds the account-holder info response.
 */
public class AccountInfoParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return AccountInfoResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String responseBody) {
        ExtendedMessage<AccountInfoResponse> accountInfoResponse = new ExtendedMessage<AccountInfoResponse>();
        MessageParser<PersonField> messageFormat = new MessageParser<PersonField>(PersonField.class, responseBody);
        AccountInfoResponse response = new AccountInfoResponse();
        // AccountHolderConverter reads the holder details from the whole body, separately from the
        // RQUID and result-code fields below.
        response.setAccountInfo(AccountHolderConverter.getInstance().convert(responseBody));
        response.setRequestUUID(messageFormat.format(PersonField.RQUID));
        // The result code is turned into a status object by StatusConverter rather than kept as
        // raw text.
        response.setStatus(messageFormat.parseValue(PersonField.RESULT_CODE, StatusConverter.getInstance()));

        accountInfoResponse.setBody(response);
        return accountInfoResponse;
    }
}
