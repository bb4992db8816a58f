package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.LoanRequestField;
import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Singleton that reads one loan record string into an AccountDetail. Every setter reads its own
 * LoanRequestField from the same input.
 */
public class LoanDetailsConverter implements Converter<AccountDetail, String> {

	private static LoanDetailsConverter instance;

	private LoanDetailsConverter() {

	}

	/**
	 * Built on first call. The converter has no fields, so all callers share one instance.
	 */
	public static LoanDetailsConverter getInstance() {
		if (instance == null) {
			instance = new LoanDetailsConverter();
		}
		return instance;
	}

	@Override
	public AccountDetail convert(String value) {
		AccountDetail resp = new AccountDetail();
		// Dates, durations, state, state number and installment count stay as trimmed text. Only
		// the requested amount is parsed as a long.
		resp.setAccountNo(MessageFormat2.parseAt(LoanRequestField.LOAN_NAME, StringTrimConverter.getInstance(), value));
		resp.setShortName(MessageFormat2.parseAt(LoanRequestField.LOAN_KIND, StringTrimConverter.getInstance(), value));
		resp.setOwnerName(MessageFormat2.parseAt(LoanRequestField.REQUEST_DATE, StringTrimConverter.getInstance(), value));
		resp.setDescription(MessageFormat2.parseAt(LoanRequestField.PAYMENT_ID, StringTrimConverter.getInstance(), value));
		resp.setLimit(MessageFormat2.parseAt(LoanRequestField.RESPITE_SERIAL, StringTrimConverter.getInstance(), value));
		resp.setSortCode(MessageFormat2.parseAt(LoanRequestField.REQUESTED_DURATION, StringTrimConverter.getInstance(), value));
		resp.setAccountId(MessageFormat2.parseAt(LoanRequestField.REQUESTED_AMOUNT, LongConverter.getInstance(), value));
		resp.setProductName(MessageFormat2.parseAt(LoanRequestField.START_DATE, StringTrimConverter.getInstance(), value));
		resp.setOpenDate(MessageFormat2.parseAt(LoanRequestField.END_DATE, StringTrimConverter.getInstance(), value));
		resp.setIban(MessageFormat2.parseAt(LoanRequestField.CUSTOMER_NAME, StringTrimConverter.getInstance(), value));
		resp.setCurrency(MessageFormat2.parseAt(LoanRequestField.STATE, StringTrimConverter.getInstance(), value));
		resp.setCardStatus(MessageFormat2.parseAt(LoanRequestField.STATE_NUMBER, StringTrimConverter.getInstance(), value));
		// The two loan amounts use separate converters: LoanMainAmountConverter for the main amount and
		// LoanRemainAmountConverter for the remainder.
		resp.setBalance(MessageFormat2.parseAt(LoanRequestField.LOAN_MAIN_AMOUNT, LoanMainAmountConverter.getInstance(), value));
		resp.setAccountType(MessageFormat2.parseAt(LoanRequestField.LOAN_REMAIN_AMOUNT, LoanRemainAmountConverter.getInstance(), value));
		// LoanInstallmentConverter decodes each element of the installment list into its own
		// ChequeListResponse.
		resp.setAccounts(MessageFormat2.parseList(LoanRequestField.LOAN_INSTALLMENTS, LoanInstallmentConverter.getInstance(), value));
		resp.setCardNo(MessageFormat2.parseAt(LoanRequestField.INSTALLMENT_COUNT, StringTrimConverter.getInstance(), value));
		resp.setBranchCode(MessageFormat2.parseAt(LoanRequestField.NEXT_DATE_OF_INSTALLMENT, StringTrimConverter.getInstance(), value));
		return resp;
	}

}
