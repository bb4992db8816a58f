package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanInstallmentInformationField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Builds one AccountDetailResponse from a single loan payment record, reading each value through
 * its LoanInstallmentInformationField field.
 */
public class PaymentInstallmentConverter implements Converter<AccountDetailResponse, String> {

    private static PaymentInstallmentConverter instance = null;

    /**
     * private constructor
     */
    private PaymentInstallmentConverter() {

        // Exist to defeat instantiation.
    }

    /**
     * @return Single instance
     */
    public static PaymentInstallmentConverter getInstance() {

        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new PaymentInstallmentConverter();
        }
        return instance;
    }

    /**
     * Text values go through StringTrimConverter and amounts through LongConverter; dates stay as
     * text and are not parsed.
     */
    public AccountDetailResponse convert(final String source) {

        final AccountDetailResponse det = new AccountDetailResponse();

        det.setName(
                MessageFormat2.parseAt(LoanInstallmentInformationField.PAYMENT_ID, StringTrimConverter.getInstance(),
                        source));
        det.setAccountNo(
                MessageFormat2.parseAt(LoanInstallmentInformationField.REQUESTED_DURATION,
                        StringTrimConverter.getInstance(), source));
        det.setBalance(
                MessageFormat2.parseAt(LoanInstallmentInformationField.REQUESTED_AMOUNT,
                        LongConverter.getInstance(), source));
        det.setCustomerId(
                MessageFormat2.parseAt(LoanInstallmentInformationField.START_DATE, StringTrimConverter.getInstance(),
                        source));
        det.setBranch(
                MessageFormat2.parseAt(LoanInstallmentInformationField.STATE_NUMBER,
                        StringTrimConverter.getInstance(), source));
        det.setOpeningBalance(MessageFormat2.parseAt(LoanInstallmentInformationField.AMOUNT, LongConverter.getInstance(),
                source));
        det.setCreditLimit(MessageFormat2.parseAt(LoanInstallmentInformationField.REMAIN_AMOUNT,
                LongConverter.getInstance(), source));
        det.setAvailableBalance(MessageFormat2.parseAt(LoanInstallmentInformationField.INTEREST_AMOUNT,
                LongConverter.getInstance(), source));
        det.setCurrentBalance(MessageFormat2.parseAt(LoanInstallmentInformationField.MAIN_AMOUNT,
                LongConverter.getInstance(), source));
        det.setBlockedAmount(MessageFormat2.parseAt(LoanInstallmentInformationField.TOTAL_REMAIN_AMOUNT,
                LongConverter.getInstance(), source));
        // Only the exact text "true" sets the flag; "TRUE", "1" or an empty field give false. The
        // field must yield non-null text, because equals is called on it.
        det.setSecondPasswordEnabled(MessageFormat2.parseAt(LoanInstallmentInformationField.DELAYED_PAYMENT,
                StringTrimConverter.getInstance(), source).equals("true"));
        det.setPendingAmount(MessageFormat2.parseAt(LoanInstallmentInformationField.MAIN_PENALTY_AMOUNT,
                LongConverter.getInstance(), source));
        det.setOverdraft(MessageFormat2.parseAt(LoanInstallmentInformationField.REMAIN_PENALTY_AMOUNT,
                LongConverter.getInstance(), source));
        det.setInterest(MessageFormat2.parseAt(
                LoanInstallmentInformationField.TOTAL_INSTALLMENT_PAYMENT_AMOUNT, LongConverter.getInstance(),
                source));
        det.setCurrency(MessageFormat2.parseAt(LoanInstallmentInformationField.INSTALLMENT_DATE,
                StringTrimConverter.getInstance(), source));
        det.setAccountType(MessageFormat2.parseAt(
                LoanInstallmentInformationField.LAST_INSTALLMENT_PAYMENT_DATE, StringTrimConverter.getInstance(),
                source));
        // The status is kept as text, not mapped to a code.
        det.setStatus(MessageFormat2.parseAt(LoanInstallmentInformationField.STATUS, StringTrimConverter.getInstance(),
                source));
        return det;
    }
}
