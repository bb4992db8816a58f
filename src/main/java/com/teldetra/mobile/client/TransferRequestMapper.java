/*
 * Reads each value from the RtgsFundTransfer held by an RtgsXferAddRequest body and writes it to
 * its RtgsTransferField. Bank number, IBAN, national code and source account pass through
 * TextUtils.removeSeparators. Amount, names, address, postcode, telephone, description, payment id
 * and payment reason code are written as stored. A second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.TextUtils;
import com.teldetra.mobile.common.RtgsTransferField;

/**
 * Maps an RTGS transfer body onto RtgsTransferField message fields.
 */
public class TransferRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<RtgsTransferField> newMessageBuilder() {
        return new MessageBuilder<>(RtgsTransferField.class);
    }
    
    @Override
    protected MessageBuilder<RtgsTransferField> fillBuilder(ResponseEnvelope requestEnvelope,
            MessageBuilder messageHolder) {
        // The cast throws ClassCastException for other body types, and a null RtgsFundTransfer
        // makes the first getter call below throw NullPointerException.
        RtgsXferAddRequest transferRequest = (RtgsXferAddRequest) requestEnvelope.getBody();
        // getRtgsFundTransfer is called again for each field, so each value is read from the same
        // transfer object at the time it is put.
        messageHolder.put(RtgsTransferField.AMOUNT, transferRequest.getRtgsFundTransfer().getAmount());
        messageHolder.put(RtgsTransferField.DESCRIPTION, transferRequest.getRtgsFundTransfer().getDescription());
        messageHolder.put(RtgsTransferField.PAYMENT_ID, transferRequest.getRtgsFundTransfer().getPaymentId());
        messageHolder.put(RtgsTransferField.RECEIVER_ADDRESS, transferRequest.getRtgsFundTransfer().getReceiverAddress());
        messageHolder.put(RtgsTransferField.RECEIVER_BANK,
                TextUtils.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverBankNo()));
        messageHolder.put(RtgsTransferField.RECEIVER_IBAN,
                TextUtils.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverIBan()));
        messageHolder.put(RtgsTransferField.RECEIVER_FIRST_NAME,
                transferRequest.getRtgsFundTransfer().getReceiverFirstName());
        messageHolder.put(RtgsTransferField.RECEIVER_LAST_NAME,
                transferRequest.getRtgsFundTransfer().getReceiverLastName());
        messageHolder.put(RtgsTransferField.RECEIVER_NATIONAL_CODE,
                TextUtils.removeSeparators(transferRequest.getRtgsFundTransfer().getReceiverNationalCode()));
        messageHolder.put(RtgsTransferField.RECEIVER_POSTCODE, transferRequest.getRtgsFundTransfer().getReceiverPostCode());
        messageHolder.put(RtgsTransferField.RECEIVER_TELEPHONE,
                transferRequest.getRtgsFundTransfer().getReceiverTelephoneNumber());
        messageHolder.put(RtgsTransferField.SRC_ACCOUNT,
                TextUtils.removeSeparators(transferRequest.getRtgsFundTransfer().getSourceAccount()));

        // The payment reason code is written last and without separator removal.
        messageHolder.put(RtgsTransferField.PAYMENT_REASON_CODE, transferRequest.getRtgsFundTransfer().getPaymentReasonCode());
        return messageHolder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
    
}
