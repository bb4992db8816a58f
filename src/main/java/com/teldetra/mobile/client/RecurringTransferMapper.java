/*
 * Builds the recurring transfer inquiry message from a RecurringTransfer body without a
 * second-level password. It writes source account, amount, recurring type, work state and page
 * size into TransactionFields slots.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransactionFields;

public class RecurringTransferMapper extends BaseRequestBuilder {

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return false;
    }

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<TransactionFields>(TransactionFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        final RecurringTransfer serviceData = (RecurringTransfer) requestEnvelope.getBody();
        request.put(TransactionFields.SOURCE_ACCOUNT, serviceData.getSourceAccount());
        // The amount goes in as the Long itself, null included.
        request.put(TransactionFields.AMOUNT, serviceData.getAmount());
        // Both enums are null-checked before getValue or getCode, so an unset type or state is
        // sent as null instead of throwing NullPointerException.
        request.put(TransactionFields.RECURRING_TYPE, serviceData.getRecurringType() != null ? serviceData.getRecurringType().getValue() : null);
        request.put(TransactionFields.WORK_STATE, serviceData.getWorkState() != null ? serviceData.getWorkState().getCode() : null);
        request.put(TransactionFields.PAGE_SIZE, serviceData.getPageSize());
        return request;
    }

}
