/*
 * Turns card-transfer requests into one string: each request fills a fresh MessageBuilder keyed by
 * CardTransferField from its amount and card info plus the current time, and the built messages
 * are appended in list order. Callers reach it through one lazily created shared instance, with
 * convert adapting it to Converter.
 */
package com.teldetra.mobile.common;

import app.common.TextUtils;
import com.teldetra.mobile.client.CardTransferRequest2;
import java.util.Date;
import java.util.List;

/*
 * Formats a list of card transfer requests into one message string.
 */

public class CardTransferFormatter implements Converter<String, Object> {

    private static CardTransferFormatter instance;

    /**
     * Created on the first call; later calls return that same object.
     */
    public static CardTransferFormatter getInstance() {
        if (instance == null) {
            instance = new CardTransferFormatter();
        }
        return instance;
    }

    @Override
    public String convert(Object input) {
        // Input that is not a List throws ClassCastException here; the elements are cast to
        // CardTransferRequest2 only as the loop reads them.
        return formatCardTransfers((List<CardTransferRequest2>) input);
    }

    /*
     * Builds one message per request and concatenates them.
     */
    public String formatCardTransfers(List<CardTransferRequest2> cardTransferRequest2List) {
        // An empty list gives an empty string; a null list throws NullPointerException when the
        // loop starts.
        StringBuffer result = new StringBuffer();

        for (CardTransferRequest2 request : cardTransferRequest2List) {
            // A new builder for each request keeps one request's fields out of the next message.
            MessageBuilder<CardTransferField> messageBuilder = new MessageBuilder<CardTransferField>(CardTransferField.class);
            messageBuilder.put(CardTransferField.SOURCE_CARD, (Object) request.getAmountInfo().getSourceAccount());
            messageBuilder.put(CardTransferField.DESTINATION_CARD, (Object) request.getAmountInfo().getDestinationAccountNo());
            messageBuilder.put(CardTransferField.CVV2, (Object) request.getCardInfo().getToken());
            messageBuilder.put(CardTransferField.PIN, (Object) request.getCardInfo().getUserId());
            messageBuilder.put(CardTransferField.EXPIRY_DATE, (Object) request.getCardInfo().getSession().toCodeString());
            messageBuilder.put(CardTransferField.AMOUNT, request.getAmountInfo().getAmount());
            // Taken separately for each request, as twelve digits: two each for year, month, day,
            // hour, minute and second.
            messageBuilder.put(CardTransferField.LOCAL_TRANSACTION_DATE_TIME, (Object) DateUtils.formatDate(new Date(), "yyMMddHHmmss"));
            messageBuilder.put(CardTransferField.SOURCE_ACCOUNT, (Object) TextUtils.removeSeparators(request.getAmountInfo().getSourceAccountNo()));
            result.append(messageBuilder.build());
        }
        return result.toString();
    }

}
