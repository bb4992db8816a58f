/*
 * Builds a TopupField message from a PurchaseRequest and reports that the operation needs a
 * second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TopupField;

public class TopupMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(TopupField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		PurchaseRequest request = ((PurchaseRequest) envelope.getBody());
		builder.put(TopupField.AMOUNT, request.getAmount());
		// getSource and getTopupOperator must return non-null objects, since both are dereferenced
		// without a check.
		builder.put(TopupField.SRC_ACCOUNT, TextUtils.removeSeparators(request.getSource().getChannel()));
		builder.put(TopupField.MOBILE_NUMBER, TextUtils.removeSeparators(request.getOperatorCode()));
		builder.put(TopupField.TOPUP_OPERATOR, request.getTopupOperator().getCode());
		// Charge type is optional, and its field is added only when it is set.
		if (request.getChargeType() != null) {
			builder.put(TopupField.CHARGE_TYPE, request.getChargeType().getCode());
		}
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
