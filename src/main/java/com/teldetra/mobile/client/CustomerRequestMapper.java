/*
 * Fills an outgoing message laid out by CardNoField with one value, the card number with its
 * separators removed, for BaseRequestBuilder to send.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.CardNoField;
import com.teldetra.mobile.common.MessageBuilder;

/**
 * Builds the card-based active accounts inquiry from the card number of a
 * CardBasedActiveAccountsInquiryRequest.
 */
public class CustomerRequestMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<CardNoField>(CardNoField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a CardBasedActiveAccountsInquiryRequest; any other type throws
        // ClassCastException before the builder is filled.
        CardBasedActiveAccountsInquiryRequest request = (CardBasedActiveAccountsInquiryRequest) envelope.getBody();
        builder.put(CardNoField.CARD_NO, TextUtils.removeSeparators(request.getCardNumber()));
        return builder;
    }
}
