package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferRequestField;

import app.common.ResponseEnvelope;

/**
 * Builds the outgoing contact transfer message keyed by TransferRequestField from the
 * ContactTransferAddRequest carried in the envelope.
 */
public class TransferRequestAdapter extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(TransferRequestField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, @SuppressWarnings("rawtypes") MessageBuilder messageBuilder) {
		// The envelope must carry a ContactTransferAddRequest, or this cast throws
		// ClassCastException.
		ContactTransferAddRequest contactTransferAddRequest = 
				(ContactTransferAddRequest) envelope.getBody();
		messageBuilder.put(TransferRequestField.SRC_ACCOUNT, contactTransferAddRequest.getTransfer()
				.getSourceAccount());
		messageBuilder.put(TransferRequestField.AMOUNT, contactTransferAddRequest.getTransfer().getAmount());
		messageBuilder
				.put(TransferRequestField.MOBILE_NO, contactTransferAddRequest.getMobileNo());
		messageBuilder.put(TransferRequestField.FAX_NO, contactTransferAddRequest.getFaxNo());
		messageBuilder.put(TransferRequestField.PHONE_NO,
				contactTransferAddRequest.getPhoneNo());
		messageBuilder.put(TransferRequestField.EMAIL, contactTransferAddRequest.getMobileNo());
		messageBuilder.put(TransferRequestField.PAYMENT_NUMBER,
				contactTransferAddRequest.getPaymentNumber());
		return messageBuilder;
	}

	/**
	 * Transfers always demand the second-level password.
	 */
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
