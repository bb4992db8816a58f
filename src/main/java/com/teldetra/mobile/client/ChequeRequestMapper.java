/*
 * Fills an outgoing message laid out by ChequeRequestField from a ChequeStatusInquiryRequest body.
 * newMessageBuilder gives BaseRequestBuilder the empty builder, and fillBuilder gives it the
 * filled fields.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.ChequeRequestField;
import com.teldetra.mobile.common.MessageBuilder;

/**
 * Builds the cheque status inquiry from a ChequeStatusInquiryRequest: the account, the cheque serial
 * number and its bank code.
 */
public class ChequeRequestMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<ChequeRequestField>(ChequeRequestField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        ChequeStatusInquiryRequest request = (ChequeStatusInquiryRequest) envelope.getBody();
        // The account number is read from the account's channel field and its separators are
        // removed; a null account throws NullPointerException here.
        builder.put(ChequeRequestField.ACCOUNT_NO, TextUtils.removeSeparators(request.getAccount().getChannel()));
        builder.put(ChequeRequestField.CHEQUE_NO, request.getSerialNo());
        builder.put(ChequeRequestField.CHEQUE_SRI, request.getBankCode());
        return builder;
    }
}
