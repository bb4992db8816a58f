/*
 * Builds the PaymentScheduleField message for adding a scheduled transfer. The envelope body must
 * be a TransferAddTask whose entity is a TransferDetailsRequest. The schedule values come from
 * that request, and the accounts, amount and reference number come from its nested transfer
 * details. A second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.PaymentScheduleField;

public class ScheduledPaymentParamsBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<PaymentScheduleField>(PaymentScheduleField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(final ResponseEnvelope envelope, final MessageBuilder builder) {
		final TransferAddTask task = (TransferAddTask) envelope.getBody();
		final TransferDetailsRequest request = (TransferDetailsRequest) task.getEntity();
		// The frequency is sent as the string produced by OrdinalToStringConverter.
		builder.put(PaymentScheduleField.FREQUENCY,
			OrdinalToStringConverter.getInstance().convert(request.getFrequency()));
		builder.put(PaymentScheduleField.PAYMENT_START_DATE, request.getStartDate());
		builder.put(PaymentScheduleField.INSTALLMENT_COUNT, request.getInstallmentCount());
		// Both account numbers pass through TextUtils.removeSeparators before being put.
		builder.put(PaymentScheduleField.SRC_ACCOUNT,
			TextUtils.removeSeparators(request.getTransferDetails().getSourceAccount()));
		builder.put(PaymentScheduleField.DEST_ACCOUNT,
			TextUtils.removeSeparators(request.getTransferDetails().getDestinationAccountNo()));
		builder.put(PaymentScheduleField.AMOUNT, request.getTransferDetails().getAmount());
		// The transfer's reference number is sent under PAYMENT_ID.
		builder.put(PaymentScheduleField.PAYMENT_ID, request.getTransferDetails().getReferenceNumber());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
