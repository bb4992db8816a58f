/*
 * Converts one cheque status record string into a LoanRecord. Two numeric status codes become enum
 * constants, the amount and cheque date fill a nested ChequeDetails, and two more date fields are
 * stored as formatted text. There is one instance, created on first use through getInstance behind
 * a private constructor.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.ChequeDateField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class ChequeStatusConverter implements Converter<LoanRecord, String> {

    private static ChequeStatusConverter instance;

    private ChequeStatusConverter(){

    }

    public static ChequeStatusConverter getInstance() {
        if (instance == null) {
            instance = new ChequeStatusConverter();
        }
        return instance;
    }

    @Override
    public LoanRecord convert(String s) {
        LoanRecord loanRecord = new LoanRecord();
        // Each status field is trimmed, parsed with Integer.valueOf, and passed together with all
        // constants of its enum to fromOrdinal. A blank or non-digit field throws
        // NumberFormatException before any record is returned.
        loanRecord.setLimit(DateTimeConverter.<ChequePaymentStatus>fromOrdinal(ChequePaymentStatus.values(), Integer.valueOf(MessageParser.parseAt(ChequeDateField.SERIAL_STATUS, StringTrimConverter.getInstance(), s))));
        loanRecord.setAccount(DateTimeConverter.<RecordStatus>fromOrdinal(RecordStatus.values(), Integer.valueOf(MessageParser.parseAt(ChequeDateField.SRI_STATUS, StringTrimConverter.getInstance(), s))));
        ChequeDetails cheque = new ChequeDetails();
        cheque.setAmount(MessageParser.parseAt(ChequeDateField.AMOUNT, LongConverter.getInstance(), s));
        // Each date field is trimmed and then passed through DateTimeConverter.formatDate, so the
        // cheque date is stored as the formatted string.
        cheque.setChequeDate(DateTimeConverter.formatDate(MessageParser.parseAt(ChequeDateField.CHEQUE_DATE, StringTrimConverter.getInstance(), s)));
        loanRecord.setCustomer(cheque);
        loanRecord.setDescription(DateTimeConverter.formatDate(MessageParser.parseAt(ChequeDateField.ACCEPTED_DATE, StringTrimConverter.getInstance(), s)));
        loanRecord.setCurrency(DateTimeConverter.formatDate(MessageParser.parseAt(ChequeDateField.DUE_DATE, StringTrimConverter.getInstance(), s)));
        return loanRecord;
    }
}
