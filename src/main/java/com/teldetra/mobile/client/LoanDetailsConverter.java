/*
 * Converts one loan record string into an AccountDetail by reading each LoanRequestField out of
 * the text with MessageParser.parseAt and passing it to an AccountDetail setter. Most fields go
 * through StringTrimConverter; REQUESTED_AMOUNT goes through LongConverter, the two loan amounts
 * through their own converters, and LOAN_INSTALLMENTS is parsed as a list with
 * LoanInstallmentConverter. The loan fields land in AccountDetail properties with different names,
 * so the pairing below is the mapping to keep when either side changes.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.LoanRequestField;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class LoanDetailsConverter implements Converter<AccountDetail, String> {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static LoanDetailsConverter instance;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private LoanDetailsConverter() {

	}

	public static LoanDetailsConverter getInstance() {
		if (instance == null) {
			instance = new LoanDetailsConverter();
		}
		return instance;
	}

	@Override
	public AccountDetail convert(String value) {
		AccountDetail resp = new AccountDetail();
		resp.setAccountNo(MessageParser.parseAt(LoanRequestField.LOAN_NAME, StringTrimConverter.getInstance(), value));
		resp.setShortName(MessageParser.parseAt(LoanRequestField.LOAN_KIND, StringTrimConverter.getInstance(), value));
		resp.setOwnerName(MessageParser.parseAt(LoanRequestField.REQUEST_DATE, StringTrimConverter.getInstance(), value));
		resp.setDescription(MessageParser.parseAt(LoanRequestField.PAYMENT_ID, StringTrimConverter.getInstance(), value));
		resp.setLimit(MessageParser.parseAt(LoanRequestField.RESPITE_SERIAL, StringTrimConverter.getInstance(), value));
		resp.setSortCode(MessageParser.parseAt(LoanRequestField.REQUESTED_DURATION, StringTrimConverter.getInstance(), value));
		// REQUESTED_AMOUNT is the only field in this method read through LongConverter, and its
		// number fills accountId.
		resp.setAccountId(MessageParser.parseAt(LoanRequestField.REQUESTED_AMOUNT, LongConverter.getInstance(), value));
		resp.setProductName(MessageParser.parseAt(LoanRequestField.START_DATE, StringTrimConverter.getInstance(), value));
		resp.setOpenDate(MessageParser.parseAt(LoanRequestField.END_DATE, StringTrimConverter.getInstance(), value));
		resp.setIban(MessageParser.parseAt(LoanRequestField.CUSTOMER_NAME, StringTrimConverter.getInstance(), value));
		resp.setCurrency(MessageParser.parseAt(LoanRequestField.STATE, StringTrimConverter.getInstance(), value));
		resp.setCardStatus(MessageParser.parseAt(LoanRequestField.STATE_NUMBER, StringTrimConverter.getInstance(), value));
		// The two loan amounts use separate converters: LoanMainAmountConverter for the main amount and
		// LoanRemainAmountConverter for the remainder.
		resp.setBalance(MessageParser.parseAt(LoanRequestField.LOAN_MAIN_AMOUNT, LoanMainAmountConverter.getInstance(), value));
		resp.setAccountType(MessageParser.parseAt(LoanRequestField.LOAN_REMAIN_AMOUNT, LoanRemainAmountConverter.getInstance(), value));
		// LOAN_INSTALLMENTS holds repeated entries; parseList turns each one into a
		// ChequeListResponse through LoanInstallmentConverter, and the resulting list fills
		// accounts.
		resp.setAccounts(MessageParser.parseList(LoanRequestField.LOAN_INSTALLMENTS, LoanInstallmentConverter.getInstance(), value));
		resp.setCardNo(MessageParser.parseAt(LoanRequestField.INSTALLMENT_COUNT, StringTrimConverter.getInstance(), value));
		resp.setBranchCode(MessageParser.parseAt(LoanRequestField.NEXT_DATE_OF_INSTALLMENT, StringTrimConverter.getInstance(), value));
		return resp;
	}

}
