/*
 * Fills a FacilityPaymentField message from a recurring loan payment held in the envelope body;
 * the operation requires the second-level password. The frequency is written through
 * OrdinalToStringConverter, and the start date and installment count come from the recurring
 * request itself. The remaining fields are read from its nested payment, with separators removed
 * from the source account number.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FacilityPaymentField;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class InstallmentPlanHandler extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder(FacilityPaymentField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a RecLoanPaymentAddRequest whose payload is an RecLoanPaymentRequest,
        // or this throws ClassCastException. A null getPayment() throws NullPointerException on
        // the lines below.
        RecLoanPaymentAddRequest request = (RecLoanPaymentAddRequest) envelope.getBody();
        final RecLoanPaymentRequest rec = (RecLoanPaymentRequest) request.getEntity();
        // Only the frequency is converted before it is put; the other values are passed to put as
        // they are returned.
        builder.put(FacilityPaymentField.FREQUENCY, OrdinalToStringConverter.getInstance().convert(rec.getFrequency()));
        builder.put(FacilityPaymentField.PAYMENT_START_DATE, rec.getStartDate());
        builder.put(FacilityPaymentField.TOTAL_INSTALLMENT, rec.getInstallmentCount());
        // From here on, every value comes from the same nested payment object, fetched again
        // through getPayment on each line.
        builder.put(FacilityPaymentField.SRC_ACCOUNT, TextUtils.removeSeparators(rec.getPayment().getSourceAccountNo()));
        builder.put(FacilityPaymentField.AMOUNT, rec.getPayment().getCount());
        builder.put(FacilityPaymentField.PAYMENT_NO, rec.getPayment().getPaymentId());
        builder.put(FacilityPaymentField.FACILITY_OWNER_FIRST_NAME, rec.getPayment().getPayeeName());
        builder.put(FacilityPaymentField.FACILITY_OWNER_LAST_NAME, rec.getPayment().getPayeeBank());
        builder.put(FacilityPaymentField.FACILITY_TYPE_DESC, rec.getPayment().getPhone());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
