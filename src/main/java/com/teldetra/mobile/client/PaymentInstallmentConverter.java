/*
 * Reads each value with the static MessageParser.parseAt, and getInstance hands out one shared
 * converter. Text fields go through StringTrimConverter and money fields through LongConverter.
 * Each value lands in a setter whose name differs from the field it comes from, so the setter, not
 * the field name, tells where a value ends up.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanInstallmentInformationField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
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

        // The first call creates the instance and later calls return the stored one.
        if (instance == null) {
            instance = new PaymentInstallmentConverter();
        }
        return instance;
    }

    public AccountDetailResponse convert(final String source) {

        final AccountDetailResponse det = new AccountDetailResponse();

        // PAYMENT_ID is stored as the name and REQUESTED_DURATION as the account number, both as
        // trimmed text.
        det.setName(
                MessageParser.parseAt(LoanInstallmentInformationField.PAYMENT_ID, StringTrimConverter.getInstance(),
                        source));
        det.setAccountNo(
                MessageParser.parseAt(LoanInstallmentInformationField.REQUESTED_DURATION,
                        StringTrimConverter.getInstance(), source));
        // REQUESTED_AMOUNT is parsed as a long into the balance.
        det.setBalance(
                MessageParser.parseAt(LoanInstallmentInformationField.REQUESTED_AMOUNT,
                        LongConverter.getInstance(), source));
        // START_DATE and STATE_NUMBER are kept as trimmed text in customer id and branch.
        det.setCustomerId(
                MessageParser.parseAt(LoanInstallmentInformationField.START_DATE, StringTrimConverter.getInstance(),
                        source));
        det.setBranch(
                MessageParser.parseAt(LoanInstallmentInformationField.STATE_NUMBER,
                        StringTrimConverter.getInstance(), source));
        // The amount fields map in order: AMOUNT to opening balance, REMAIN_AMOUNT to credit
        // limit, INTEREST_AMOUNT to available balance, MAIN_AMOUNT to current balance and
        // TOTAL_REMAIN_AMOUNT to blocked amount.
        det.setOpeningBalance(MessageParser.parseAt(LoanInstallmentInformationField.AMOUNT, LongConverter.getInstance(),
                source));
        det.setCreditLimit(MessageParser.parseAt(LoanInstallmentInformationField.REMAIN_AMOUNT,
                LongConverter.getInstance(), source));
        det.setAvailableBalance(MessageParser.parseAt(LoanInstallmentInformationField.INTEREST_AMOUNT,
                LongConverter.getInstance(), source));
        det.setCurrentBalance(MessageParser.parseAt(LoanInstallmentInformationField.MAIN_AMOUNT,
                LongConverter.getInstance(), source));
        det.setBlockedAmount(MessageParser.parseAt(LoanInstallmentInformationField.TOTAL_REMAIN_AMOUNT,
                LongConverter.getInstance(), source));
        // DELAYED_PAYMENT becomes a boolean by an exact, case-sensitive match with the trimmed
        // text "true"; "TRUE" or "yes" give false.
        det.setSecondPasswordEnabled(MessageParser.parseAt(LoanInstallmentInformationField.DELAYED_PAYMENT,
                StringTrimConverter.getInstance(), source).equals("true"));
        // The two penalty amounts fill pending amount and overdraft, and the total installment
        // payment fills interest.
        det.setPendingAmount(MessageParser.parseAt(LoanInstallmentInformationField.MAIN_PENALTY_AMOUNT,
                LongConverter.getInstance(), source));
        det.setOverdraft(MessageParser.parseAt(LoanInstallmentInformationField.REMAIN_PENALTY_AMOUNT,
                LongConverter.getInstance(), source));
        det.setInterest(MessageParser.parseAt(
                LoanInstallmentInformationField.TOTAL_INSTALLMENT_PAYMENT_AMOUNT, LongConverter.getInstance(),
                source));
        // Both date fields stay trimmed text in currency and account type rather than being
        // converted to dates; STATUS is likewise kept as text.
        det.setCurrency(MessageParser.parseAt(LoanInstallmentInformationField.INSTALLMENT_DATE,
                StringTrimConverter.getInstance(), source));
        det.setAccountType(MessageParser.parseAt(
                LoanInstallmentInformationField.LAST_INSTALLMENT_PAYMENT_DATE, StringTrimConverter.getInstance(),
                source));
        det.setStatus(MessageParser.parseAt(LoanInstallmentInformationField.STATUS, StringTrimConverter.getInstance(),
                source));
        return det;
    }
}
