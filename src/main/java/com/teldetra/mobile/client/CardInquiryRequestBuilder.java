/*
 * Builds a card-inquiry request from a BatchCardTransferRequest body by writing its whole card
 * list under one CardInquiryField key.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.CardInquiryField;
import com.teldetra.mobile.common.CardTransferFormatter;
import com.teldetra.mobile.common.MessageBuilder;

public class CardInquiryRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {

        return new MessageBuilder(CardInquiryField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope response, MessageBuilder reqParams) {

        final BatchCardTransferRequest request = (BatchCardTransferRequest) response.getBody();
        // The card list is handed to putConverted together with the shared CardTransferFormatter,
        // which does the formatting.
        reqParams.putConverted(CardInquiryField.CARD_INQUIRY_REQUESTS, request.getCards(), CardTransferFormatter.getInstance());
        return reqParams;
    }

}
