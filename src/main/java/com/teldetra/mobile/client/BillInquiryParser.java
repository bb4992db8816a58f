/*
 * Parses the bill inquiry reply into a BillInquiryResponse. One MessageParser over the BillerField
 * layout supplies every value: the request id, the result code converted by StatusConverter, the
 * bill and payment ids, the amount converted by LongConverter, and both biller names copied as
 * text.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.BillerField;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.LongConverter;

/**
 * Reads the bill inquiry reply laid out by BillerField; a blank amount reads as 0.
 */
public class BillInquiryParser extends AbstractResponseHandler {

    @Override
    protected Class getResponseType() {
        return BillInquiryResponse.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String line) {
        final ExtendedMessage<BillInquiryResponse> envelope = new ExtendedMessage<BillInquiryResponse>();
        final MessageParser<BillerField> format = new MessageParser<BillerField>(BillerField.class, line);
        final BillInquiryResponse response = new BillInquiryResponse();
        response.setRequestUUID(format.format(BillerField.RQUID));
        response.setStatus(format.parseValue(BillerField.RESULT_CODE, StatusConverter.getInstance()));
        response.setBillId(format.format(BillerField.BILL_ID));
        response.setPaymentId(format.format(BillerField.PAYMENT_ID));
        // The amount is held boxed because LongConverter may return null. Falling back to 0 is
        // needed because the response stores a primitive long, and unboxing null would throw
        // NullPointerException.
        final Long amount = format.parseValue(BillerField.AMOUNT, LongConverter.getInstance());
        response.setAmount(amount != null ? amount : 0L);
        response.setBillerName(format.format(BillerField.ENGLISH_BILLER_NAME));
        response.setPersianBillerName(format.format(BillerField.PERSIAN_BILLER_NAME));
        envelope.setBody(response);
        return envelope;
    }
}
