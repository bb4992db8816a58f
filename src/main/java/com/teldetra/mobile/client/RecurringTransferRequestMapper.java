/*
 * Builds the outgoing recurring transfer message from the request in the envelope body. Values
 * from the nested recurring transfer and its transfer are put into a MessageBuilder keyed by
 * ScheduledTransferFields. Both account numbers are sent with separators removed. The message
 * requires the second-level password.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.ScheduledTransferFields;

import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class RecurringTransferRequestMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(ScheduledTransferFields.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope,
			@SuppressWarnings("rawtypes") MessageBuilder messageBuilder) {
		// The body must be a RecurringTransferModifyRequest; any other RecurringTransferRequest
		// subtype makes this cast throw ClassCastException even though the variable has the wider
		// type.
		RecurringTransferRequest recurringTransferRequest = (RecurringTransferModifyRequest) envelope
				.getBody();
		messageBuilder.put(ScheduledTransferFields.AMOUNT,
				recurringTransferRequest.getRecurringTransfer().getTransfer().getAmount());
		// Both account numbers are sent with separators stripped by TextUtils.removeSeparators.
		messageBuilder.put(ScheduledTransferFields.DEST_ACCOUNT,
				TextUtils.removeSeparators(
						recurringTransferRequest.getRecurringTransfer().getTransfer()
								.getDestinationAccount()));
		// The frequency is turned into text by OrdinalToStringConverter before it is stored.
		messageBuilder.put(ScheduledTransferFields.FREQUENCY, OrdinalToStringConverter
				.getInstance().convert(recurringTransferRequest
						.getRecurringTransfer().getFrequency()));
		// The remaining count of the recurring transfer is what gets sent as the installment
		// count.
		messageBuilder.put(ScheduledTransferFields.INSTALLMENT_COUNT,
				recurringTransferRequest.getRecurringTransfer().getRemaining());
		messageBuilder.put(ScheduledTransferFields.PAYMENT_START_DATE,
				recurringTransferRequest.getRecurringTransfer().getDescription());
		messageBuilder.put(ScheduledTransferFields.SRC_ACCOUNT,
				TextUtils.removeSeparators(
						recurringTransferRequest.getRecurringTransfer().getTransfer()
								.getSourceAccount()));
		// The existing recurring transfer's id is sent together with the other values.
		messageBuilder.put(ScheduledTransferFields.REC_XFER_ID, recurringTransferRequest
				.getRecurringTransfer().getId());
		return messageBuilder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
