/*
 * Fills a recurring-payment message from a RecAchTransferAddRequest and requires a second-level
 * password. The schedule fields come from the entity it carries, and the transfer fields come from
 * that entity's ACH fund transfer, with the account and IBAN stripped of separators.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.RecurringPaymentField;

public class RecurringPaymentMapper extends BaseRequestBuilder {

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}

	@Override
	protected MessageBuilder<RecurringPaymentField> newMessageBuilder() {
		return new MessageBuilder<RecurringPaymentField>(RecurringPaymentField.class);
	}

	@Override
	protected MessageBuilder<RecurringPaymentField> fillBuilder(ResponseEnvelope request,
			MessageBuilder builder) {
		// Two casts are made here: the body must be a RecAchTransferAddRequest and its entity a
		// RecAchXferModRequest, or ClassCastException is thrown.
		RecAchXferModRequest recurringRequest = (RecAchXferModRequest) ((RecAchTransferAddRequest) request.getBody()).getEntity();
		// The frequency is turned into text with the shared OrdinalToStringConverter before it is
		// put.
		builder.put(RecurringPaymentField.FREQUENCY, OrdinalToStringConverter.getInstance().convert(recurringRequest.getFrequency()));
		builder.put(RecurringPaymentField.PAYMENT_START_DATE, recurringRequest.getStartDate());
		builder.put(RecurringPaymentField.TOTAL_INSTALLMENT, recurringRequest.getInstallmentCount());
		builder.put(RecurringPaymentField.SRC_ACCOUNT, TextUtils.removeSeparators((recurringRequest.getAchFundTransfer().getSourceAccountNumber())));
		builder.put(RecurringPaymentField.DEST_IBAN, TextUtils.removeSeparators(recurringRequest.getAchFundTransfer().getReceiverIban()));
		// Amount, payment number and reason code are put as returned, without separator removal.
		builder.put(RecurringPaymentField.AMOUNT, recurringRequest.getAchFundTransfer().getAmount());
		builder.put(RecurringPaymentField.PAYMENT_NO, recurringRequest.getAchFundTransfer().getPaymentId());
		builder.put(RecurringPaymentField.PAYMENT_REASON_CODE, recurringRequest.getAchFundTransfer().getPaymentReasonCode());
		return builder;
	}

}
