/*
 * Parses one fixed-layout statement line into a TransactionRecord by reading each field at its
 * StatementLineField position with MessageParser.parseAt and a converter suited to that field. One
 * shared instance serves all calls, and convert keeps no state of its own.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatementLineField;
import com.teldetra.mobile.common.StringTrimConverter;

public class BalanceEntryConverter implements Converter<TransactionRecord, String> {

    private static BalanceEntryConverter instance;
    private boolean reversed;
    private static final String CREDIT_FLAG = "1";

    private BalanceEntryConverter() {

    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static BalanceEntryConverter getInstance() {
        if (instance == null) {
            instance = new BalanceEntryConverter();
        }
        return instance;
    }

    /**
     * Only the exact text "1" counts as credit, and any other value, including null, gives false.
     */
    private boolean isCredit(String s) {
        return CREDIT_FLAG.equals(s);
    }

    @Override
    public TransactionRecord convert(String s) {
        TransactionRecord transactionRecord = new TransactionRecord();
        transactionRecord.setBalance(MessageParser.parseAt(StatementLineField.ACCOUNT_BALANCE, LongConverter.getInstance(), s));
        transactionRecord.setAmount(MessageParser.parseAt(StatementLineField.AMOUNT, LongConverter.getInstance(), s));
        // The success flag here means credit: a trimmed credit/debit field of "1" sets it true,
        // and anything else sets it false.
        transactionRecord.setSuccess(isCredit(MessageParser.parseAt(StatementLineField.CREDIT_DEBIT, StringTrimConverter.getInstance(), s)));
        // The detail takes the LATIN_DESC text, while the reference on the next line takes the
        // PERSIAN_DESC text.
        transactionRecord.setDetail(MessageParser.parseAt(StatementLineField.LATIN_DESC, StringTrimConverter.getInstance(), s));
        transactionRecord.setReference(MessageParser.parseAt(StatementLineField.PERSIAN_DESC, StringTrimConverter.getInstance(), s));
        // The date is read as trimmed text first, then converted by DateTimeConverter.toDateTime.
        transactionRecord.setDate(DateTimeConverter.toDateTime(MessageParser.parseAt(StatementLineField.DATE_TIME, StringTrimConverter.getInstance(), s)));
        return transactionRecord;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }
}
