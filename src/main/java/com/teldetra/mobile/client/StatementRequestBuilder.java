/*
 * Fills the account statement message from a StatementRequest body using the
 * AccountStatementRequestFields layout.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountStatementRequestFields;
import com.teldetra.mobile.common.DateUtils;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

import java.util.Locale;

public class StatementRequestBuilder extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<AccountStatementRequestFields>(AccountStatementRequestFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestMessage, MessageBuilder messageBuilder) {
        StatementRequest body = (StatementRequest) requestMessage.getBody();
        // The account's channel value, with separators removed, goes out as the account number.
        messageBuilder.put(AccountStatementRequestFields.ACCOUNT_NO, (Object) TextUtils.removeSeparators(body.getAccount().getChannel()));
        // Each date is formatted with Locale.ENGLISH rather than the device locale, as eight
        // characters of year, month and day with no separators.
        messageBuilder.put(AccountStatementRequestFields.END_DATE, (Object) DateUtils.formatDateLocalized(body.getEndDate(), "yyyyMMdd", Locale.ENGLISH));
        messageBuilder.put(AccountStatementRequestFields.START_DATE, (Object) DateUtils.formatDateLocalized(body.getStartDate(), "yyyyMMdd", Locale.ENGLISH));
        // Boxed with Long.valueOf because put takes an object; an unset count goes out as 0.
        messageBuilder.put(AccountStatementRequestFields.NO_OF_TRANSACTIONS, Long.valueOf(body.getNoOfTransactions()));
        return messageBuilder;
    }
}
