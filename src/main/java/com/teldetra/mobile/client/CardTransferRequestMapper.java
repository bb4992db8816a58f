/*
 * Fills a CardPasswordInquiryFields message from a CardPasswordNotificationInquiry body. It writes
 * the source card, token, session code, amount, source account, destination reference and
 * transaction type code. newMessageBuilder supplies the empty typed builder that fillBuilder
 * writes into.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CardPasswordInquiryFields;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.TextUtils;

public class CardTransferRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<CardPasswordInquiryFields> newMessageBuilder() {
        return new MessageBuilder<>(CardPasswordInquiryFields.class);
    }
    
    @Override
    protected MessageBuilder<CardPasswordInquiryFields> fillBuilder(ResponseEnvelope requestEnvelope,
            MessageBuilder messageHolder) {
        // The cast throws ClassCastException for any other body type.
        CardPasswordNotificationInquiry cardSourceRequest = (CardPasswordNotificationInquiry) requestEnvelope.getBody();
        // Card, token, account and reference values are stripped with TextUtils.removeSeparators
        // before being put.
        messageHolder.put(CardPasswordInquiryFields.SOURCE_CARD,
                TextUtils.removeSeparators(cardSourceRequest.getAccount().getName()));
        messageHolder.put(CardPasswordInquiryFields.CVV2,
                TextUtils.removeSeparators(cardSourceRequest.getUserCredentials().getToken()));
        // The session is written through its toCodeString form.
        messageHolder.put(CardPasswordInquiryFields.EXPIRY_DATE,
                cardSourceRequest.getUserCredentials().getSession().toCodeString());
        // The amount goes in as returned, with no separator removal.
        messageHolder.put(CardPasswordInquiryFields.AMOUNT, cardSourceRequest.getAmount());
        messageHolder.put(CardPasswordInquiryFields.SOURCE_ACCOUNT,
                TextUtils.removeSeparators(cardSourceRequest.getAccount().getAccountNo()));
        messageHolder.put(CardPasswordInquiryFields.DESTINATION_CARD,
                TextUtils.removeSeparators(cardSourceRequest.getReference()));
        // The transaction type is sent as its code, not as the enum itself.
        messageHolder.put(CardPasswordInquiryFields.CARD_PASSWORD_INQ_REQUEST_TYPE,
                cardSourceRequest.getTransactionType().getCode());
        return messageHolder;
    }
    
}
