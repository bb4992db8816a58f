/*
 * Turns one record string into a StandingOrder. Each field is read separately from that string
 * with MessageParser.parseAt and its own converter. Source account, destination account and amount
 * go into a FundTransferDetails, which is attached to the order. Frequency, ID, dates and
 * instalment counts are set on the order itself.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.StringToDateConverter;
import com.teldetra.mobile.common.IntegerConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.TransferScheduleFields;
import com.teldetra.mobile.common.StringToIntegerConverter;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Builds a StandingOrder from one record string, reading each field through
 * MessageParser.parseAt.
 */
public class RecurringTransferConverter implements Converter<StandingOrder, String> {

    private static RecurringTransferConverter instance;

    private RecurringTransferConverter() {
    }

    /**
     * Lazily creates a single instance and returns it on every later call; convert keeps no state
     * between calls.
     */
    public static RecurringTransferConverter getInstance() {
        if (instance == null) {
            instance = new RecurringTransferConverter();
        }
        return instance;
    }

    @Override
    public StandingOrder convert(String m) {
        // The order and its transfer are new for each call, so results from separate records never
        // share objects.
        StandingOrder standingOrder = new StandingOrder();
        FundTransferDetails transfer = new FundTransferDetails();
        transfer.setSourceAccountNo(MessageParser.parseAt(TransferScheduleFields.SRC_ACCOUNT, StringTrimConverter.getInstance(), m));
        transfer.setDestinationAccountNo(MessageParser.parseAt(TransferScheduleFields.DEST_ACCOUNT, StringTrimConverter.getInstance(), m));
        // The amount is parsed as a Long and the frequency as an Integer.
        transfer.setAmount(MessageParser.parseAt(TransferScheduleFields.AMOUNT, LongConverter.getInstance(), m));
        standingOrder.setTransfer(transfer);
        standingOrder.setFrequency(MessageParser.parseAt(TransferScheduleFields.FREQUENCY, IntegerConverter.getInstance(), m));
        // The record's REC_XFER_ID becomes the order ID.
        standingOrder.setId(MessageParser.parseAt(TransferScheduleFields.REC_XFER_ID, LongConverter.getInstance(), m));
        // The start date stays as trimmed text, while the next payment date is parsed by
        // StringToDateConverter.
        standingOrder.setDescription(MessageParser.parseAt(TransferScheduleFields.PAYMENT_START_DATE, StringTrimConverter.getInstance(), m));
        standingOrder.setStartDate(MessageParser.parseAt(TransferScheduleFields.NEXT_PAYMENT_DATE, StringToDateConverter.getInstance(), m));
        // Count is read from the paid-instalment field and remaining from the total-instalment
        // field, both through StringToIntegerConverter.
        standingOrder.setCount(MessageParser.parseAt(TransferScheduleFields.PAYED_INSTALMENT_COUNT, StringToIntegerConverter.getInstance(), m));
        standingOrder.setRemaining(MessageParser.parseAt(TransferScheduleFields.TOTAL_INSTALMENT, StringToIntegerConverter.getInstance(), m));
        return standingOrder;
    }
}
