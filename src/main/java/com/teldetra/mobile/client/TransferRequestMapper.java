package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.TextUtils2;
import com.teldetra.mobile.common.TransferField3;

/**
 * Maps an RTGS transfer body onto TransferField3 message fields.
 */
public class TransferRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<TransferField3> newMessageBuilder() {
        return new MessageBuilder<>(TransferField3.class);
    }
    
    @Override
    protected MessageBuilder<TransferField3> fillBuilder(ResponseEnvelope requestEnvelope,
            MessageBuilder messageHolder) {
        // Precondition: the body must be an RtgsXferAddRequest whose getRtgsFundTransfer() is
        // non-null. It is read again for every field.
        RtgsXferAddRequest transferRequest = (RtgsXferAddRequest) requestEnvelope.getBody();
        messageHolder.put(TransferField3.AMOUNT, transferRequest.getRtgsFundTransfer().getAmount());
        messageHolder.put(TransferField3.DESCRIPTION, transferRequest.getRtgsFundTransfer().getDescription());
        messageHolder.put(TransferField3.PAYMENT_ID, transferRequest.getRtgsFundTransfer().getPaymentId());
        messageHolder.put(TransferField3.RECEIVER_ADDRESS, transferRequest.getRtgsFundTransfer().getReceiverAddress());
        // Only bank, IBAN, national code and source account have separators removed. Names,
        // address, postcode, telephone, payment id and description are sent exactly as entered.
        messageHolder.put(TransferField3.RECEIVER_BANK,
                TextUtils2.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverBankNo()));
        messageHolder.put(TransferField3.RECEIVER_IBAN,
                TextUtils2.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverIBan()));
        messageHolder.put(TransferField3.RECEIVER_FIRST_NAME,
                transferRequest.getRtgsFundTransfer().getReceiverFirstName());
        messageHolder.put(TransferField3.RECEIVER_LAST_NAME,
                transferRequest.getRtgsFundTransfer().getReceiverLastName());
        messageHolder.put(TransferField3.RECEIVER_NATIONAL_CODE,
                TextUtils2.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverNationalCode()));
        messageHolder.put(TransferField3.RECEIVER_POSTCODE, transferRequest.getRtgsFundTransfer().getReceiverPostCode());
        messageHolder.put(TransferField3.RECEIVER_TELEPHONE,
                transferRequest.getRtgsFundTransfer().getReceiverTelephoneNumber());
        messageHolder.put(TransferField3.SRC_ACCOUNT,
                TextUtils2.removeSeparators(transferRequest.getRtgsFundTransfer().getSourceAccount()));

        messageHolder.put(TransferField3.PAYMENT_REASON_CODE, transferRequest.getRtgsFundTransfer().getPaymentReasonCode());
        return messageHolder;
    }

    /**
     * Returning true marks this transfer as needing the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
    
}
