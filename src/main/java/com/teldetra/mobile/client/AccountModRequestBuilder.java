/*
 * Turns a TabletSvcAccountModRequest carried in an envelope body into a message keyed by
 * AccountSummaryField. newMessageBuilder supplies the empty builder and fillBuilder fills it. No
 * second-level password is asked for.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountSummaryField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class AccountModRequestBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(AccountSummaryField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		// The body must be a TabletSvcAccountModRequest; any other body type fails here with a
		// ClassCastException.
		TabletSvcAccountModRequest req = (TabletSvcAccountModRequest)env.getBody();
		// Separators are stripped from both account numbers but not from the nickname, which goes
		// in exactly as typed.
		builder.put(AccountSummaryField.ACCOUNT_NO, TextUtils.removeSeparators(req.getAccountNo()));
		builder.put(AccountSummaryField.DEFAULT_ACCOUNT, TextUtils.removeSeparators(req.getDefaultAccount()));
		builder.put(AccountSummaryField.NICK_NAME, req.getNickName());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}
}
