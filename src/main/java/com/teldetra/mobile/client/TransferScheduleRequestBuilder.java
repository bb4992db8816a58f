/*
 * Builds a ScheduledTransferFields message to change a scheduled transfer. The body must be a
 * TransferModRequest whose entity is a TransferDetailsRequest. It sends the amount, both account
 * numbers with separators removed, the frequency, installment count, start date and schedule id. A
 * second-level password is required.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.ScheduledTransferFields;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class TransferScheduleRequestBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(ScheduledTransferFields.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		TransferModRequest req = (TransferModRequest) env.getBody();
		// A different entity type throws ClassCastException here.
		TransferDetailsRequest req2 = (TransferDetailsRequest) req
				.getEntity();
		// A null transfer-details object makes this and the two account lookups throw
		// NullPointerException.
		builder.put(ScheduledTransferFields.AMOUNT, req2
				.getTransferDetails().getAmount());
		builder.put(ScheduledTransferFields.DEST_ACCOUNT,
				TextUtils.removeSeparators(req2.getTransferDetails().getDestinationAccountNo()));
		// OrdinalToStringConverter turns the frequency value into the text the message expects.
		builder.put(ScheduledTransferFields.FREQUENCY,
				OrdinalToStringConverter.getInstance().convert(
						req2.getFrequency()));
		builder.put(ScheduledTransferFields.INSTALLMENT_COUNT,
				req2.getInstallmentCount());
		builder.put(ScheduledTransferFields.PAYMENT_START_DATE,
				req2.getStartDate());
		builder.put(ScheduledTransferFields.SRC_ACCOUNT,
				TextUtils.removeSeparators(req2.getTransferDetails().getSourceAccount()));
		builder.put(ScheduledTransferFields.REC_XFER_ID,
				req2.getScheduleId());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
