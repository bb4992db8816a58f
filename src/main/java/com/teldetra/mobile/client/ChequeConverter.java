/*
 * Converts one cheque record string into a Transaction by reading each ChequeField from the string
 * and storing it in a Transaction property. A shared instance is available through getInstance,
 * and the public constructor also allows separate ones. The converter keeps no state between
 * calls.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.ChequeField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class ChequeConverter implements Converter<Transaction, String> {

    /**
     * Created by the first getInstance call and reused on every later call.
     */
    private static ChequeConverter instance;

    public ChequeConverter() {
    }

    public static ChequeConverter getInstance() {
        if (instance == null) {
            instance = new ChequeConverter();
        }
        return instance;
    }


    /**
     * Builds a fresh parser over s on every call, then reads sixteen fields one after another into
     * a new Transaction. Every field except the amount passes through StringTrimConverter, so text
     * values arrive with surrounding whitespace removed.
     */
    @Override
    public Transaction convert(String s) {
        Transaction transaction = new Transaction();
        MessageParser<ChequeField> format = new MessageParser<ChequeField>(ChequeField.class, s);
        transaction.setSourceAccount(format.parseAt(ChequeField.DEPOSIT_DATE, StringTrimConverter.getInstance(), s));
        transaction.setDescription(format.parseAt(ChequeField.CHEQUE_TIME, StringTrimConverter.getInstance(), s));
        // CHEQUE_AMOUNT is the only field read through LongConverter; all other properties receive
        // strings.
        transaction.setAmount(format.parseAt(ChequeField.CHEQUE_AMOUNT, LongConverter.getInstance(), s));
        transaction.setReceiverIban(format.parseAt(ChequeField.CREDITOR_BRANCH_ID, StringTrimConverter.getInstance(), s));
        transaction.setReceiverBank(format.parseAt(ChequeField.CREDITOR_BRANCH_ID_DESCRIPTION, StringTrimConverter.getInstance(), s));
        transaction.setPaymentId(format.parseAt(ChequeField.DEBTOR_BANK_ID, StringTrimConverter.getInstance(), s));
        transaction.setTrackingNumber(format.parseAt(ChequeField.DEBTOR_BANK_ID_DESCRIPTION, StringTrimConverter.getInstance(), s));
        transaction.setTransactionDate(format.parseAt(ChequeField.DEBTOR_BRANCH_ID, StringTrimConverter.getInstance(), s));
        transaction.setReceiverAddress(format.parseAt(ChequeField.CHEQUE_ID, StringTrimConverter.getInstance(), s));
        transaction.setReceiverPostcode(format.parseAt(ChequeField.SETTLEMENT_DATE, StringTrimConverter.getInstance(), s));
        transaction.setReceiverTelephone(format.parseAt(ChequeField.ACKNOWLEDGMENT_STATUS, StringTrimConverter.getInstance(), s));
        transaction.setReceiverFirstName(format.parseAt(ChequeField.RESPONSE_STATUS, StringTrimConverter.getInstance(), s));
        transaction.setReceiverLastName(format.parseAt(ChequeField.RESPONSE_REASON_ONE, StringTrimConverter.getInstance(), s));
        transaction.setReceiverNationalCode(format.parseAt(ChequeField.RESPONSE_REASON_TWO, StringTrimConverter.getInstance(), s));
        transaction.setReceiverAccount(format.parseAt(ChequeField.CHEQUE_TYPE, StringTrimConverter.getInstance(), s));
        transaction.setReceiverCountry(format.parseAt(ChequeField.SEQUENCE_NUMBER, StringTrimConverter.getInstance(), s));
        return transaction;
    }
}
