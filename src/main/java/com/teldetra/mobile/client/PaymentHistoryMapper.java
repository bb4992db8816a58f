/*
 * Builds a loan payment inquiry message. It takes a LoanListInquiryRequest body and writes five
 * LoanPaymentInquiryFields slots, each from one getter of that body. The base class decides
 * whether a second-level password is needed.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.LoanPaymentInquiryFields;
import com.teldetra.mobile.common.MessageBuilder;

public class PaymentHistoryMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<LoanPaymentInquiryFields>(LoanPaymentInquiryFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder request) {
        // A body of any other type throws ClassCastException here; each put passes the getter's
        // value as it is, including null.
        LoanListInquiryRequest serviceData = (LoanListInquiryRequest) requestEnvelope.getBody();
        request.put(LoanPaymentInquiryFields.CUSTOMER_NO, serviceData.getLoanId());
        request.put(LoanPaymentInquiryFields.FROM_DATE, serviceData.getCurrencyCode());
        request.put(LoanPaymentInquiryFields.TO_DATE, serviceData.getStatusText());
        request.put(LoanPaymentInquiryFields.PAYMENT_ID, serviceData.getCustomerName());
        request.put(LoanPaymentInquiryFields.SERVICE_TYPE, serviceData.getPageCount());
        return request;
    }
}
