/*
 * The source account and amount come from the request's nested transfer, and the other values come
 * directly from the request. Returning true from isSecondLevelPasswordRequired marks the message
 * as needing the second-level password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferContactField;

import app.common.ResponseEnvelope;

/**
 * Builds the outgoing contact transfer message keyed by TransferContactField from the
 * ContactTransferAddRequest carried in the envelope.
 */
public class TransferRequestAdapter extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(TransferContactField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, @SuppressWarnings("rawtypes") MessageBuilder messageBuilder) {
		// The body must be a ContactTransferAddRequest; any other type makes this cast throw
		// ClassCastException.
		ContactTransferAddRequest contactTransferAddRequest = 
				(ContactTransferAddRequest) envelope.getBody();
		// Unlike RecurringTransferRequestMapper, this sends the source account as given, without
		// removing separators.
		messageBuilder.put(TransferContactField.SRC_ACCOUNT, contactTransferAddRequest.getTransfer()
				.getSourceAccount());
		messageBuilder.put(TransferContactField.AMOUNT, contactTransferAddRequest.getTransfer().getAmount());
		messageBuilder
				.put(TransferContactField.MOBILE_NO, contactTransferAddRequest.getContactNumber());
		// The contact name, bank, description and branch go into FAX_NO, PHONE_NO, EMAIL and
		// PAYMENT_NUMBER respectively, so readers of the message find them under those keys.
		messageBuilder.put(TransferContactField.FAX_NO, contactTransferAddRequest.getContactName());
		messageBuilder.put(TransferContactField.PHONE_NO,
				contactTransferAddRequest.getContactBank());
		messageBuilder.put(TransferContactField.EMAIL, contactTransferAddRequest.getDescription());
		messageBuilder.put(TransferContactField.PAYMENT_NUMBER,
				contactTransferAddRequest.getContactBranch());
		return messageBuilder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
