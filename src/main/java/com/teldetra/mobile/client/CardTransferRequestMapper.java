package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CardPasswordInquiryFields;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.TextUtils2;

/**
 * Maps a card password inquiry body onto CardPasswordInquiryFields.
 */
public class CardTransferRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<CardPasswordInquiryFields> newMessageBuilder() {
        return new MessageBuilder<>(CardPasswordInquiryFields.class);
    }
    
    @Override
    protected MessageBuilder<CardPasswordInquiryFields> fillBuilder(ResponseEnvelope requestEnvelope,
            MessageBuilder messageHolder) {
        // Precondition: the body must be a CardPasswordNotificationInquiry, and its source and
        // card info must be non-null.
        CardPasswordNotificationInquiry cardSourceRequest = (CardPasswordNotificationInquiry) requestEnvelope.getBody();
        // Card numbers, CVV2 and the source account have separators removed before sending. Expiry
        // date and amount are sent exactly as held.
        messageHolder.put(CardPasswordInquiryFields.SOURCE_CARD,
                TextUtils2.removeSeparators(cardSourceRequest.getSource().getCardNumber()));
        messageHolder.put(CardPasswordInquiryFields.CVV2,
                TextUtils2.removeSeparators(cardSourceRequest.getCardInfo().getCvv2()));
        messageHolder.put(CardPasswordInquiryFields.EXPIRY_DATE,
                cardSourceRequest.getCardInfo().getExpiry().getExpiryDate());
        messageHolder.put(CardPasswordInquiryFields.AMOUNT, cardSourceRequest.getAmount());
        messageHolder.put(CardPasswordInquiryFields.SOURCE_ACCOUNT,
                TextUtils2.removeSeparators(cardSourceRequest.getSource().getAccountNumber()));
        messageHolder.put(CardPasswordInquiryFields.DESTINATION_CARD,
                TextUtils2.removeSeparators(cardSourceRequest.getDestinationCard()));
        // The request type is sent as its code, so it must be non-null.
        messageHolder.put(CardPasswordInquiryFields.CARD_PASSWORD_INQ_REQUEST_TYPE,
                cardSourceRequest.getRequestType().getCode());
        return messageHolder;
    }
    
}
