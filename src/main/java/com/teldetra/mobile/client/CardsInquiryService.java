/*
 * Parses the card inquiry reply text into a CardAccountInquiry inside an ExtendedMessage. The card
 * list is read by the static MessageParser.parseList with CardInfoConverter, separately from the
 * instance parser, which reads the request id and turns the result code into a StatusDetail.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardsResponseField;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class CardsInquiryService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return CardAccountInquiry.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage extendedMessage = new ExtendedMessage();
        MessageParser messageFormat = new MessageParser<>(CardsResponseField.class, response);
        CardAccountInquiry cardAccountInquiry = new CardAccountInquiry();
        // parseList reads the raw response string again, not through messageFormat.
        cardAccountInquiry.setCards(MessageParser.parseList(CardsResponseField.CARDS, CardInfoConverter.getInstance(), response));
        cardAccountInquiry.setRequestUUID(messageFormat.format(CardsResponseField.RQUID));
        cardAccountInquiry.setStatus((StatusDetail) messageFormat.parseValue(CardsResponseField.RESULT_CODE, StatusConverter.getInstance()));
        extendedMessage.setBody(cardAccountInquiry);
        return extendedMessage;
    }
}
