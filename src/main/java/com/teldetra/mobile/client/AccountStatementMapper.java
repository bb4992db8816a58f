/*
 * Builds the outgoing statement inquiry from a StatementDetailRequest: an
 * AccountStatementRequestFields builder receives the account channel, the date range and two
 * further request values.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.AccountStatementRequestFields;
import com.teldetra.mobile.common.DateUtils;
import com.teldetra.mobile.common.MessageBuilder;
import java.util.Locale;

public class AccountStatementMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(AccountStatementRequestFields.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		StatementDetailRequest body = (StatementDetailRequest) envelope.getBody();
		// Separators are stripped from the account channel, so the account must be set on the
		// request before mapping.
		builder.put(AccountStatementRequestFields.ACCOUNT_NO, TextUtils.removeSeparators(body.getAccount().getChannel()));
		// Dates are written as yyyyMMdd with the English locale, so the digits and format do not
		// depend on the JVM default locale.
		builder.put(AccountStatementRequestFields.END_DATE,
				DateUtils.formatDateLocalized(body.getToDate(), "yyyyMMdd", Locale.ENGLISH));
		builder.put(AccountStatementRequestFields.START_DATE,
				DateUtils.formatDateLocalized(body.getFromDate(), "yyyyMMdd", Locale.ENGLISH));
		// The request offset is sent in the transaction-count field, and the include-balance value
		// is sent in the credit/debit field.
		builder.put(AccountStatementRequestFields.NO_OF_TRANSACTIONS, body.getOffset());
		builder.put(AccountStatementRequestFields.CREDIT_DEBIT, body.getIncludeBalance());
		return builder;
	}
}
