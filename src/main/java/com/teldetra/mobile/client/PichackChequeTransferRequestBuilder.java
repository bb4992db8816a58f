/*
 * Sends a cheque transfer request as one JSON field. The body is serialised with Gson, with dates
 * handled by DateConverter, and placed under PICHACK_CHEQUE_TRANSFER. The request needs the
 * second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.google.gson.GsonBuilder;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.ChequeTransferField;

import java.util.Date;

public class PichackChequeTransferRequestBuilder extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<ChequeTransferField>(ChequeTransferField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope requestEnvelope, final MessageBuilder messageBuilder) {
        // The body must be a PichackChequeTransferRequest, or this cast throws ClassCastException.
        final PichackChequeTransferRequest chequeRequest = (PichackChequeTransferRequest) requestEnvelope.getBody();
        messageBuilder.put(ChequeTransferField.PICHACK_CHEQUE_TRANSFER, toJson(chequeRequest));
        return messageBuilder;
    }
    
    public String toJson(PichackChequeTransferRequest bankInfo) {
        // A fresh Gson is built on each call, with DateConverter registered, so Date fields are
        // written through that adapter rather than Gson's default date handling.
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateConverter())
                .create()
                .toJson(bankInfo);
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
