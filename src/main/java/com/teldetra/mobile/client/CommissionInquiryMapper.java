/*
 * Maps an SmsNotificationExtendRequest body onto a TransferCommissionField message, putting the
 * facility number as the account number and the SMS settings code as the commission unit.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferCommissionField;

import app.common.ResponseEnvelope;

public class CommissionInquiryMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(TransferCommissionField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder msg) {
		// Any other body type makes this cast throw ClassCastException.
		SmsNotificationExtendRequest request = (SmsNotificationExtendRequest) requestEnvelope.getBody();
		msg.put((Enum) TransferCommissionField.ACCOUNT_NO, (Object) request.getFacilityNo());
		msg.put((Enum) TransferCommissionField.XFER_COMMISSION_UNIT, (Object) request.getSmsSettings().getCode());
		return msg;
	}

	/**
	 * Answers true, so this request is marked as needing a second-level password.
	 */
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
