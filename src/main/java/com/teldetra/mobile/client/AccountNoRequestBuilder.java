/*
 * Builds a DefaultEbAccountField message that carries only an account number, taken from a
 * StringValueHolder body. Unlike the account-modification builder, it requires a second-level
 * password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.DefaultEbAccountField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;

public class AccountNoRequestBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(DefaultEbAccountField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		StringValueHolder accountModTask = (StringValueHolder) env.getBody(); // the first choice (add) and a change (mod) alike
		// The holder's value is put in as it stands, with no separator removal, unlike the other
		// account builders.
		builder.put(DefaultEbAccountField.ACCOUNT_NO, accountModTask.getValue());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
