/*
 * Writes the transaction count of a ReceivedTransferInquiry body into a
 * TransactionCountRequestFields message, and reports that no second-level password is needed.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransactionCountRequestFields;

public class ReceivedTransferRequestMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder<TransactionCountRequestFields> newMessageBuilder() {
        return new MessageBuilder<TransactionCountRequestFields>(TransactionCountRequestFields.class);
    }

    @Override
    protected MessageBuilder<TransactionCountRequestFields> fillBuilder(
            final ResponseEnvelope requestEnvelope,
            final MessageBuilder messageHolder) {
        // The cast throws ClassCastException for other body types. Only the count is put, so no
        // other inquiry fields reach this message.
        ReceivedTransferInquiry transferRequest = (ReceivedTransferInquiry) requestEnvelope.getBody();
        messageHolder.put(TransactionCountRequestFields.NO_OF_TRANSACTIONS, transferRequest.getNoOfTransactions());
        return messageHolder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }

}
