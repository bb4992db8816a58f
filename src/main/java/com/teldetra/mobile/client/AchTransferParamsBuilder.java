/*
 * Builds the outgoing field map for modifying a recurring ACH transfer, keyed by
 * RecurringServiceField. fillBuilder expects the envelope body to be an AchTransferModTask whose
 * entity is a RecAchXferModRequest. It copies the schedule values and the nested transfer's
 * account, IBAN, amount and payment details into the builder. The base class is told that a
 * second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.RecurringServiceField;

public class AchTransferParamsBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<RecurringServiceField>(RecurringServiceField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(final ResponseEnvelope envelope, final MessageBuilder builder) {
		final AchTransferModTask task = (AchTransferModTask) envelope.getBody();
		// Both casts throw ClassCastException if the envelope carries another body or entity type.
		final RecAchXferModRequest request = (RecAchXferModRequest) task.getEntity();
		// The frequency is converted to a string through OrdinalToStringConverter before being
		// put.
		builder.put(RecurringServiceField.FREQUENCY,
			OrdinalToStringConverter.getInstance().convert(request.getFrequency()));
		builder.put(RecurringServiceField.PAYMENT_START_DATE, request.getStartDate());
		builder.put(RecurringServiceField.TOTAL_INSTALLMENT, request.getInstallmentCount());
		builder.put(RecurringServiceField.SRC_ACCOUNT,
			TextUtils.removeSeparators(request.getAchFundTransfer().getSourceAccountNo()));
		builder.put(RecurringServiceField.DEST_IBAN,
			TextUtils.removeSeparators(request.getAchFundTransfer().getReceiverIban()));
		builder.put(RecurringServiceField.AMOUNT, request.getAchFundTransfer().getAmount());
		builder.put(RecurringServiceField.PAYMENT_NO, request.getAchFundTransfer().getPaymentId());
		builder.put(RecurringServiceField.PAYMENT_REASON_CODE,
			request.getAchFundTransfer().getPaymentReasonCode());
		builder.put(RecurringServiceField.REC_SERVICE_ID, request.getScheduleId());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
