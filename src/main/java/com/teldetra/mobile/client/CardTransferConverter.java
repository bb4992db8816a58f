/*
 * Rebuilds a CardTransferWithRecipientRequest from one raw fund-transfer response record. The
 * source card, destination card and amount go into a FundTransferDetails, which is attached to the
 * request. The transfer status is then read from the same record. Each field is read by
 * MessageParser.parseAt with its own converter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;
import com.teldetra.mobile.common.CardFundTransferResponseField;
import app.common.StatusConverter;

public class CardTransferConverter
        implements Converter<CardTransferWithRecipientRequest, String> {

    private static CardTransferConverter instance;

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * @return the instance
     */
    public static CardTransferConverter getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new CardTransferConverter();
        }

        return instance;
    }

    @Override
    public CardTransferWithRecipientRequest convert(final String value) {
        final CardTransferWithRecipientRequest transfer = new CardTransferWithRecipientRequest();

        new MessageParser<CardFundTransferResponseField>(CardFundTransferResponseField.class, value);
        final FundTransferDetails fund = new FundTransferDetails();

        fund.setSourceAccountNo(MessageParser.parseAt(CardFundTransferResponseField.SOURCE_CARD, StringTrimConverter.getInstance(),
                                                     value));
        fund.setDestinationAccountNo(MessageParser.parseAt(CardFundTransferResponseField.DESTINATION_CARD, StringTrimConverter.getInstance(),
                                              value));
        // The amount is read with LongConverter instead of the trimming converter used for the two
        // card numbers.
        fund.setAmount(MessageParser.parseAt(CardFundTransferResponseField.AMOUNT, LongConverter.getInstance(),
                                              value));
        // The details object is attached before the status is set. Both values come from the same
        // input string, so their order does not change the result.
        transfer.setTransferDetails(fund);
        transfer.setStatus(MessageParser.parseAt(CardFundTransferResponseField.FUND_TRANSFER_STATUS,
                                                  StatusConverter.getInstance(), value));

        return transfer;
    }

}
