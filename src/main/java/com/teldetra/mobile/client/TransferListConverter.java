/*
 * Shared converter that turns a list of AchFundTransfer objects into one string by building a
 * message for each transfer and joining the results.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.AchFundTransferField;
import java.util.List;

public class TransferListConverter implements Converter<String, Object> {

	private static TransferListConverter instance;

	private TransferListConverter() {
	}

	public static TransferListConverter getInstance() {

		// Created on first use and reused on every later call.
		if (null == instance) {
			instance = new TransferListConverter();
		}

		return instance;
	}

	@Override
	public String convert(Object obj) {
		// The unchecked cast means a non-list argument throws ClassCastException; list elements
		// are cast only as they are read.
		return formatTransferList((List<AchFundTransfer>) obj);
	}

	public String formatTransferList(List<AchFundTransfer> transfers) {
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < transfers.size(); i++) {
			AchFundTransfer transfer = transfers.get(i);
			MessageBuilder<AchFundTransferField> transferBuilder = new MessageBuilder<AchFundTransferField>(AchFundTransferField.class);
			transferBuilder.put(AchFundTransferField.SRC_ACCOUNT, transfer.getSourceAccountNumber());
			transferBuilder.put(AchFundTransferField.DEST_IBAN, transfer.getIban());
			transferBuilder.put(AchFundTransferField.AMOUNT, transfer.getAmount());
			transferBuilder.put(AchFundTransferField.PAYMENT_NO, transfer.getPaymentId());
			// Results are joined in list order with nothing between them, so two transfers give
			// the first built message followed by the second, and an empty list gives an empty
			// string.
			buffer.append(transferBuilder.build());
		}
		return buffer.toString();
	}

}
