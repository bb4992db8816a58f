/*
 * Serializes a PichackChequeConfirmRequest body to JSON and puts the whole text into the single
 * PICHACK_CHEQUE_CONFIRM field. Dates are written by DateConverter, and the mapper reports that a
 * second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PichackChequeConfirmField;

import java.util.Date;

public class PichackChequeConfirmMapper
        extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<PichackChequeConfirmField> newMessageBuilder() {
        return new MessageBuilder<>(PichackChequeConfirmField.class);
    }
    
    @Override
    protected MessageBuilder<PichackChequeConfirmField> fillBuilder(
            ResponseEnvelope responseEnvelope,
            final MessageBuilder messageHolder) {
        PichackChequeConfirmRequest chequeConfirm = (PichackChequeConfirmRequest) responseEnvelope.getBody();
        // The whole request object becomes one field value, so every field of the request ends up
        // in the message through Gson.
        messageHolder.put(PichackChequeConfirmField.PICHACK_CHEQUE_CONFIRM, toJson(chequeConfirm));
        return messageHolder;
    }
    
    /**
     * Builds a new Gson on each call, and every Date field in the request is written through
     * DateConverter rather than Gson's default date format.
     */
    public String toJson(PichackChequeConfirmRequest request) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateConverter())
                .create();
        return gson.toJson(request);
    }
    
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
