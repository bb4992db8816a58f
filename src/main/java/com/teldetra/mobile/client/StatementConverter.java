/*
 * Turns one raw statement line into a TransactionRecord. Balance and amount are parsed as longs,
 * the credit/debit flag becomes the success value, and DateTimeConverter converts the date-time
 * text. One lazily created instance is shared.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatementField;
import com.teldetra.mobile.common.StringTrimConverter;

public class StatementConverter implements Converter<TransactionRecord, String> {

	private static StatementConverter instance;
	/**
	 * The only text that counts as a set flag; isFlagSet compares with equals, so every character
	 * must match.
	 */
	private static final String TRUE_VALUE = "1";

	private StatementConverter() {
	}

	/**
	 * Lazy and unsynchronized, so concurrent first calls may each create an instance. The
	 * converter holds no state, so any instance converts alike.
	 */
	public static StatementConverter getInstance() {
		if (instance == null) {
			instance = new StatementConverter();
		}
		return instance;
	}

	/**
	 * Only the exact text "1" counts as set; any other value, including null, gives false.
	 */
	private boolean isFlagSet(String value) {
		return TRUE_VALUE.equals(value);
	}

	@Override
	public TransactionRecord convert(final String input) {
		TransactionRecord record = new TransactionRecord();
		// Each field is read from the same raw line at its StatementField position.
		record.setBalance(MessageParser.parseAt(StatementField.ACCOUNT_BALANCE, LongConverter.getInstance(), input).longValue());
		record.setAmount(MessageParser.parseAt(StatementField.AMOUNT, LongConverter.getInstance(), input).longValue());
		record.setSuccess(isFlagSet(MessageParser.parseAt(StatementField.CREDIT_DEBIT, StringTrimConverter.getInstance(), input)));
		record.setDate(DateTimeConverter.toDateTime(MessageParser.parseAt(StatementField.DATE_TIME, StringTrimConverter.getInstance(), input)));
		return record;
	}

}
