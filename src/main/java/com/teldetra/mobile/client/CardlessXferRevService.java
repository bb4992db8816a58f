/*
 * Turns the raw reply text of a cardless transfer reversal into a CardlessXferReversal wrapped in
 * an ExtendedMessage. getResponseType names the same body class that buildResponse creates. A
 * MessageParser over the CardReversalFields layout reads three values: the request id, the result
 * code (which StatusConverter turns into a StatusDetail) and the original card number.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardReversalFields;
import com.teldetra.mobile.common.MessageParser;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class CardlessXferRevService extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return CardlessXferReversal.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage message = new ExtendedMessage();
        MessageParser format = new MessageParser<CardReversalFields>(CardReversalFields.class, response);
        CardlessXferReversal cardlessXferReversal = new CardlessXferReversal();
        cardlessXferReversal.setRequestUUID(format.format(CardReversalFields.RQUID));
        cardlessXferReversal.setStatus((StatusDetail) format.parseValue(CardReversalFields.RESULT_CODE, StatusConverter.getInstance()));
        cardlessXferReversal.setOriginalCardNo(format.format(CardReversalFields.ORIGINAL_CARD_NO));
        message.setBody(cardlessXferReversal);
        return message;
    }

}
