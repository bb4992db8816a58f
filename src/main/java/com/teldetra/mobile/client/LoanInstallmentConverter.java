/*
 * Converts one loan installment entry string into a ChequeListResponse, reading each
 * LoanPaymentField from the text with MessageParser. Nested LOAN_INSTALLMENT_PAYMENTS entries are
 * parsed as a list through InstallmentConverter; the amount fields go through LongConverter and
 * the date and status fields through StringTrimConverter. LoanDetailsConverter calls this class
 * through parseList once for each installment of a loan.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanPaymentField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class LoanInstallmentConverter implements Converter<ChequeListResponse, String> {

	/**
	 * Created on the first getInstance call and reused for later conversions.
	 */
	private static LoanInstallmentConverter instance;

	private LoanInstallmentConverter() {

	}

	public static LoanInstallmentConverter getInstance() {
		if (instance == null) {
			instance = new LoanInstallmentConverter();
		}
		return instance;
	}

	@Override
	public ChequeListResponse convert(String value) {
		ChequeListResponse resp = new ChequeListResponse();

		resp.setCheques(MessageParser.parseList(LoanPaymentField.LOAN_INSTALLMENT_PAYMENTS, InstallmentConverter.getInstance(), value));
		resp.setTotalCount(MessageParser.parseAt(LoanPaymentField.AMOUNT, LongConverter.getInstance(), value));
		resp.setPageNumber(MessageParser.parseAt(LoanPaymentField.INTEREST_AMOUNT, LongConverter.getInstance(), value));
		resp.setTotalPages(MessageParser.parseAt(LoanPaymentField.MAIN_AMOUNT, LongConverter.getInstance(), value));
		resp.setTotalRecords(MessageParser.parseAt(LoanPaymentField.TOTAL_REMAIN_AMOUNT, LongConverter.getInstance(), value));
		resp.setOpeningBalance(MessageParser.parseAt(LoanPaymentField.MAIN_PENALTY_AMOUNT, LongConverter.getInstance(), value));
		resp.setClosingBalance(MessageParser.parseAt(LoanPaymentField.REMAIN_PENALTY_AMOUNT, LongConverter.getInstance(), value));
		resp.setCurrency(MessageParser.parseAt(LoanPaymentField.INSTALLMENT_DATE, StringTrimConverter.getInstance(), value));
		resp.setStatus(MessageParser.parseAt(LoanPaymentField.STATUS, StringTrimConverter.getInstance(), value));

		// hasMore is true only when the trimmed DELAYED_PAYMENT text is exactly "true"; "TRUE",
		// "1" or any other text gives false.
		resp.setHasMore(MessageParser.parseAt(LoanPaymentField.DELAYED_PAYMENT, StringTrimConverter.getInstance(), value).equals("true"));
		resp.setContinuationKey(MessageParser.parseAt(LoanPaymentField.LAST_LOAN_INSTALLMENT_PAYMENT_DATE, StringTrimConverter.getInstance(), value));
		resp.setFetchedCount(MessageParser.parseAt(LoanPaymentField.TOTAL_INSTALLMENT_PAYMENT_AMOUNT, LongConverter.getInstance(), value));

		return resp;
	}
}
