/*
 * Parses an account-list response into an AccountModResponse inside an ExtendedMessage: the
 * request UUID and result code come from a MessageParser over AccountsResponseField, and the
 * account entries come from a separate list parse of the same text.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.AccountsResponseField;
import com.teldetra.mobile.common.MessageParser;

public class AccountListHandler extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {

        return AccountModResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(final String responseText) {

        final ExtendedMessage extMsg = new ExtendedMessage();
        final MessageParser<AccountsResponseField> mf = new MessageParser<AccountsResponseField>(AccountsResponseField.class,
                responseText);
        final AccountModResponse response = new AccountModResponse();

        response.setRequestUUID(mf.format(AccountsResponseField.RQUID));
        response.setStatus(mf.parseValue(AccountsResponseField.RESULT_CODE, StatusConverter.getInstance()));
        // The list is read by the static MessageParser.parseList over the raw text, not through
        // mf, and each ACCOUNTS2 entry is turned into an account by AccountInfoConverter.
        response.setAccounts(MessageParser.parseList(AccountsResponseField.ACCOUNTS2, AccountInfoConverter.getInstance(),
                responseText));
        extMsg.setBody(response);

        return extMsg;
    }

}
