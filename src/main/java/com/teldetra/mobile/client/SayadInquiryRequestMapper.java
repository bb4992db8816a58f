/*
 * Builds a SayadIdField message that carries only the Sayad id of a
 * PichackChequeInquiryByHolderRequest body.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.SayadIdField;

public class SayadInquiryRequestMapper extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder<SayadIdField> newMessageBuilder() {
        return new MessageBuilder<SayadIdField>(SayadIdField.class);
    }
    
    @Override
    protected MessageBuilder<SayadIdField> fillBuilder(
            ResponseEnvelope requestEnvelope,
            MessageBuilder messageHolder) {
        // The cast targets PichackChequeInquiryByHolderRequest, so any other AbstractSayadRequest
        // subtype throws ClassCastException here.
        AbstractSayadRequest sarq = (PichackChequeInquiryByHolderRequest) requestEnvelope.getBody();
        messageHolder.put(SayadIdField.SAYAD_ID, sarq.getSayadId());
        return messageHolder;
    }
}
