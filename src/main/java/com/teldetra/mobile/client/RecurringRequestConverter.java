/*
 * Turns one recurring-service entry string into a scheduled-payment request. The trimmed
 * REC_SERVICE_TYPE field picks one of three request classes. convert then reads the shared
 * schedule fields through the AbstractScheduledPayment reference, and reads the type-specific
 * payment fields into a nested detail object attached to the concrete request. Each field is read
 * with MessageParser.parseAt at its RecurringServiceEntryField position, using a converter chosen
 * for that field.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.IntegerConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.RecordType;
import com.teldetra.mobile.common.RecurringServiceEntryField;
import com.teldetra.mobile.common.StringToIntegerConverter;
import com.teldetra.mobile.common.StringTrimConverter;
import com.teldetra.mobile.common.TransactionRequest;

public class RecurringRequestConverter implements Converter<TransactionRequest, String> {

    private static RecurringRequestConverter instance;

    private RecurringRequestConverter() {
    }

    /**
     * Creates the one shared instance lazily and returns it on every later call.
     */
    public static RecurringRequestConverter getInstance() {
        if (instance == null) {
            instance = new RecurringRequestConverter();
        }
        return instance;
    }

    @Override
    public TransactionRequest convert(String s) {
        // Stays null unless the record type matches one of the three branches, so an unmatched
        // type makes convert return null.
        AbstractScheduledPayment result = null;
        RecordType recordType = RecordType.fromValue(MessageParser.parseAt(RecurringServiceEntryField.REC_SERVICE_TYPE, StringTrimConverter.getInstance(), s));
        // In the ACH transfer branch, the payee is identified by IBAN and PAYMENT_NO becomes the
        // payment id.
        if (recordType == RecordType.REC_ACH_XFER) {
            RecAchXferModRequest request = new RecAchXferModRequest();
            // Both variables name the same object: result reaches the schedule setters shared by
            // all branches, and request reaches the type-specific setter.
            result = request;
            AchFundTransfer transfer = new AchFundTransfer();
            // Frequency uses IntegerConverter while the two instalment counts use
            // StringToIntegerConverter, and every branch keeps that split.
            result.setFrequency(MessageParser.parseAt(RecurringServiceEntryField.FREQUENCY, IntegerConverter.getInstance(), s));
            // The start date is kept as trimmed text, while the next payment date is parsed by
            // StringToDateConverter. The same split appears in every branch.
            result.setStartDate(MessageParser.parseAt(RecurringServiceEntryField.PAYMENT_START_DATE, StringTrimConverter.getInstance(), s));
            result.setNextPaymentDate(MessageParser.parseAt(RecurringServiceEntryField.NEXT_PAYMENT_DATE, StringToDateConverter.getInstance(), s));
            result.setInstallmentCount(MessageParser.parseAt(RecurringServiceEntryField.TOTAL_INSTALMENT, StringToIntegerConverter.getInstance(), s));
            result.setPayedInstalmentCount(MessageParser.parseAt(RecurringServiceEntryField.PAYED_INSTALMENT_COUNT, StringToIntegerConverter.getInstance(), s));
            // SRC_ACCOUNT is read as trimmed text in all three branches, always into the nested
            // detail object rather than the shared schedule fields.
            transfer.setSourceAccount(MessageParser.parseAt(RecurringServiceEntryField.SRC_ACCOUNT, StringTrimConverter.getInstance(), s));
            transfer.setReceiverIban(MessageParser.parseAt(RecurringServiceEntryField.DEST_IBAN, StringTrimConverter.getInstance(), s));
            transfer.setAmount(MessageParser.parseAt(RecurringServiceEntryField.AMOUNT, LongConverter.getInstance(), s));
            transfer.setPaymentId(MessageParser.parseAt(RecurringServiceEntryField.PAYMENT_NO, StringTrimConverter.getInstance(), s));
            request.setAchFundTransfer(transfer);
            result.setScheduleId(MessageParser.parseAt(RecurringServiceEntryField.REC_SERVICE_ID, LongConverter.getInstance(), s));
        } else if (recordType == RecordType.REC_XFER) {
            TransferDetailsRequest request = new TransferDetailsRequest();
            result = request;
            // This object holds source, destination and amount, and it is attached to the request
            // before the schedule fields are read.
            FundTransferDetails transferDetails = new FundTransferDetails();
            transferDetails.setSourceAccountNo(MessageParser.parseAt(RecurringServiceEntryField.SRC_ACCOUNT, StringTrimConverter.getInstance(), s));
            transferDetails.setDestinationAccountNo(MessageParser.parseAt(RecurringServiceEntryField.DEST_ACCOUNT, StringTrimConverter.getInstance(), s));
            transferDetails.setAmount(MessageParser.parseAt(RecurringServiceEntryField.AMOUNT, LongConverter.getInstance(), s));
            request.setTransferDetails(transferDetails);
            result.setFrequency(MessageParser.parseAt(RecurringServiceEntryField.FREQUENCY, IntegerConverter.getInstance(), s));
            result.setScheduleId(MessageParser.parseAt(RecurringServiceEntryField.REC_SERVICE_ID, LongConverter.getInstance(), s));
            result.setStartDate(MessageParser.parseAt(RecurringServiceEntryField.PAYMENT_START_DATE, StringTrimConverter.getInstance(), s));
            result.setNextPaymentDate(MessageParser.parseAt(RecurringServiceEntryField.NEXT_PAYMENT_DATE, StringToDateConverter.getInstance(), s));
            result.setPayedInstalmentCount(MessageParser.parseAt(RecurringServiceEntryField.PAYED_INSTALMENT_COUNT, StringToIntegerConverter.getInstance(), s));
            result.setInstallmentCount(MessageParser.parseAt(RecurringServiceEntryField.TOTAL_INSTALMENT, StringToIntegerConverter.getInstance(), s));
        } else if (recordType == RecordType.REC_LOAN_PAYMENT) {
            RecLoanPaymentRequest request = new RecLoanPaymentRequest();
            result = request;
            PayeeDetails details = new PayeeDetails();
            result.setFrequency(MessageParser.parseAt(RecurringServiceEntryField.FREQUENCY, IntegerConverter.getInstance(), s));
            result.setStartDate(MessageParser.parseAt(RecurringServiceEntryField.PAYMENT_START_DATE, StringTrimConverter.getInstance(), s));
            result.setNextPaymentDate(MessageParser.parseAt(RecurringServiceEntryField.NEXT_PAYMENT_DATE, StringToDateConverter.getInstance(), s));
            result.setInstallmentCount(MessageParser.parseAt(RecurringServiceEntryField.TOTAL_INSTALMENT, StringToIntegerConverter.getInstance(), s));
            result.setPayedInstalmentCount(MessageParser.parseAt(RecurringServiceEntryField.PAYED_INSTALMENT_COUNT, StringToIntegerConverter.getInstance(), s));
            details.setSourceAccountNo(MessageParser.parseAt(RecurringServiceEntryField.SRC_ACCOUNT, StringTrimConverter.getInstance(), s));
            // The AMOUNT field is parsed as a long and stored through setCount.
            details.setCount(MessageParser.parseAt(RecurringServiceEntryField.AMOUNT, LongConverter.getInstance(), s));
            // The payment id comes from FACILITY_PAYMENT_NO rather than PAYMENT_NO.
            details.setPaymentId(MessageParser.parseAt(RecurringServiceEntryField.FACILITY_PAYMENT_NO, StringTrimConverter.getInstance(), s));
            // The owner's first name goes to payeeName, the owner's last name to payeeBank, and
            // the facility type description to payeeBranch.
            details.setPayeeName(MessageParser.parseAt(RecurringServiceEntryField.FACILITY_OWNER_FIRST_NAME, StringTrimConverter.getInstance(), s));
            details.setPayeeBank(MessageParser.parseAt(RecurringServiceEntryField.FACILITY_OWNER_LAST_NAME, StringTrimConverter.getInstance(), s));
            details.setPayeeBranch(MessageParser.parseAt(RecurringServiceEntryField.FACILITY_TYPE_DESC, StringTrimConverter.getInstance(), s));
            request.setPayment(details);
            // Every branch reads REC_SERVICE_ID as a long schedule id, and here and in the ACH
            // branch it is the last field read.
            result.setScheduleId(MessageParser.parseAt(RecurringServiceEntryField.REC_SERVICE_ID, LongConverter.getInstance(), s));
        }

        return result;
    }
}
