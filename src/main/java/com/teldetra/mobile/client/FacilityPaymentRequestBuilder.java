/*
 * Builds a FacilityPaymentParam message holding the facility payment number, with separators
 * removed. It asks for no second-level password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FacilityPaymentParam;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class FacilityPaymentRequestBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(FacilityPaymentParam.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		// Fails with a ClassCastException if the body is not a FacilityPaymentRequest.
		FacilityPaymentRequest req = (FacilityPaymentRequest) env.getBody();
		builder.put(FacilityPaymentParam.FACILITY_PAYMENT_NO,
				TextUtils.removeSeparators(req.getFacilityPaymentNo()));
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}
}
