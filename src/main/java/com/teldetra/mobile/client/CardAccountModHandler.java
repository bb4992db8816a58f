/*
 * Fills an outgoing message in the CardAccountModField layout from a CardAccountModRequest taken
 * from the envelope body. The operation requires the second-level password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardAccountModField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class CardAccountModHandler extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder(CardAccountModField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a CardAccountModRequest with a non-null card account, or the cast or
        // the calls below fail.
        CardAccountModRequest request = (CardAccountModRequest) envelope.getBody();
        builder.put(CardAccountModField.CARD_NO, TextUtils.removeSeparators(request.getCardAccount().getAccountNo()));
        builder.put(CardAccountModField.ACCOUNT_NO, TextUtils.removeSeparators(request.getCardAccount().getName()));

        // The default-account flag is written as the text "1" when it holds and "0" otherwise.
        builder.put(CardAccountModField.STATUS, request.getCardAccount().getDefaultAccount() ? "1" : "0");
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
