package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardField2;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils2;

public class CardAccountModHandler extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder(CardField2.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a CardAccountModRequest with a non-null card account, or this throws.
        CardAccountModRequest request = (CardAccountModRequest) envelope.getBody();
        builder.put(CardField2.CARD_NO, TextUtils2.removeSeparators(request.getCardAccount().getAccountNo()));
        builder.put(CardField2.ACCOUNT_NO, TextUtils2.removeSeparators(request.getCardAccount().getName()));

        // STATUS always goes out as the string "1" or "0".
        builder.put(CardField2.STATUS, request.getCardAccount().getDefaultAccount() ? "1" : "0");
        return builder;
    }

    /**
     * This request demands the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
