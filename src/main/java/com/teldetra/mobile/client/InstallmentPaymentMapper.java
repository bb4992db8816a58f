/*
 * Builds a FundTransferField message for a batch ACH transfer. The body's entity supplies the
 * frequency, start date, installment count and item list, and TransferListConverter turns the
 * items into the transfer-list field.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FundTransferField;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;

import app.common.ResponseEnvelope;

public class InstallmentPaymentMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<FundTransferField>(FundTransferField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder msg) {
		// The body must be a BatchAchTransferAddRequest whose entity is a BatchAchTransferRequest;
		// if either type differs, a cast throws ClassCastException.
		BatchAchTransferAddRequest  request2 = (BatchAchTransferAddRequest) requestEnvelope.getBody();
		BatchAchTransferRequest request = (BatchAchTransferRequest) request2.getEntity();

		msg.put((Enum) FundTransferField.FREQUENCY,
				(Object) OrdinalToStringConverter.getInstance().convert(request.getFrequency()));
		msg.put((Enum) FundTransferField.PAYMENT_START_DATE, (Object) request.getStartDate());
		msg.put(FundTransferField.TOTAL_INSTALLMENT, request.getInstallmentCount());
		msg.putConverted(FundTransferField.ACH_FUND_TRANSFER_LIST, request.getItems(), TransferListConverter.getInstance());
		return msg;
	}

	/**
	 * Marks this message as needing a second-level password.
	 */
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
