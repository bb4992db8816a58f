/*
 * Parses the payment reasons reply into a PaymentReasonsInquiry wrapped in an ExtendedMessage. An
 * instance MessageParser over PaymentReasonsResponseFields reads the request id and turns the
 * result code into a StatusDetail. The reason list comes from the static parseList, which reads
 * the RTGS_AND_ACH_PAYMENT_REASONS field of the raw response with PaymentCodeConverter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PaymentReasonsResponseFields;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class PaymentReasonsService extends AbstractResponseHandler {
    @Override
    protected Class getResponseType() {
        return PaymentReasonsInquiry.class;
    }

    @Override
    protected ExtendedEnvelope buildResponse(String response) {
        ExtendedMessage extendedMessage = new ExtendedMessage();
        MessageParser messageFormat = new MessageParser<PaymentReasonsResponseFields>(PaymentReasonsResponseFields.class, response);
        PaymentReasonsInquiry paymentReasonsInquiry = new PaymentReasonsInquiry();
        paymentReasonsInquiry.setRequestUUID(messageFormat.format(PaymentReasonsResponseFields.RQUID));
        paymentReasonsInquiry.setStatus((StatusDetail) messageFormat.parseValue(PaymentReasonsResponseFields.RESULT_CODE, StatusConverter.getInstance()));
        // The list is parsed from the raw text again, not through messageFormat.
        paymentReasonsInquiry.setPaymentReasons(MessageParser.parseList(PaymentReasonsResponseFields.RTGS_AND_ACH_PAYMENT_REASONS, PaymentCodeConverter.getInstance(), response));
        extendedMessage.setBody(paymentReasonsInquiry);
        return extendedMessage;
    }
}
