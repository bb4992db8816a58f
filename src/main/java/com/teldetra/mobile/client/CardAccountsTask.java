/*
 * Builds the outgoing card-based accounts message from a CardAccountsRequest. fillBuilder writes
 * the whole account list into a single field.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardBasedAccountField;
import com.teldetra.mobile.common.MessageBuilder;

import app.common.ResponseEnvelope;

public class CardAccountsTask extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<CardBasedAccountField>(CardBasedAccountField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        CardAccountsRequest cardAccountsRequest = (CardAccountsRequest)envelope.getBody();
        // putConverted serializes the account list with AccountsStringConverter into the
        // CARD_BASED_EXTENDED_ACCOUNT field; the cast above fails unless the body is a
        // CardAccountsRequest.
        builder.putConverted(CardBasedAccountField.CARD_BASED_EXTENDED_ACCOUNT,
                cardAccountsRequest.getAccounts(),
                AccountsStringConverter.getInstance());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        // True, so this change asks for the second-level password.
        return true;
    }
}
