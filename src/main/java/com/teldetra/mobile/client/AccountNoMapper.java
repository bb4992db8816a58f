/*
 * Turns a request envelope whose body is an AccountNoRequest into a message holding just the
 * account number field, and declares that no second-level password is needed.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.AccountNoField;
import com.teldetra.mobile.common.MessageBuilder;

public class AccountNoMapper extends BaseRequestBuilder {

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}

	@Override
	protected MessageBuilder<AccountNoField> newMessageBuilder() {
		return new MessageBuilder<AccountNoField>(AccountNoField.class);
	}

	@Override
	protected MessageBuilder<AccountNoField> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		// The cast throws ClassCastException if the envelope body is any other request type.
		AccountNoRequest accountNoRequest = (AccountNoRequest) request.getBody();
		builder.put(AccountNoField.ACCOUNT_NO, accountNoRequest.getAccountNo());
		return builder;
	}

}
