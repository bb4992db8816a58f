/*
 * A converter that turns one list-entry line into a ChequeDetail. It reads five fields by
 * LoanInstallmentField position through the static MessageParser.parseAt, using LongConverter for
 * the numeric fields and StringTrimConverter for the text fields. getInstance creates a single
 * instance lazily and reuses it.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LoanInstallmentField;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class InstallmentConverter implements Converter<ChequeDetail, String> {

    private static InstallmentConverter instance;

    private InstallmentConverter() {

    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The class holds
     * no per-line state, so one instance serves every line.
     */
    public static InstallmentConverter getInstance() {
        if (instance == null) {
            instance = new InstallmentConverter();
        }
        return instance;
    }
    @Override
    public ChequeDetail convert(String line) {
        // A fresh ChequeDetail is built for each line, so results from different lines never share
        // an object.
        ChequeDetail detail = new ChequeDetail();
        detail.setChequeNumber(MessageParser.parseAt(LoanInstallmentField.AMOUNT, LongConverter.getInstance(), line));
        detail.setSerialNo(MessageParser.parseAt(LoanInstallmentField.DATE, StringTrimConverter.getInstance(), line));
        detail.setAmount(MessageParser.parseAt(LoanInstallmentField.INTEREST, LongConverter.getInstance(), line));
        detail.setAccountNo(MessageParser.parseAt(LoanInstallmentField.PAYMENT_TYPE, StringTrimConverter.getInstance(), line));
        detail.setBalance(MessageParser.parseAt(LoanInstallmentField.PENALTY, LongConverter.getInstance(), line));
        return detail;
    }
}
