/*
 * Builds the message that modifies a recurring loan payment. It reads the RecLoanPaymentRequest
 * held as the entity of a RecLoanPaymentModRequest body, sends the schedule values, and sends loan
 * values read from the payment's generic fields. The request requires the second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OrdinalToStringConverter;
import com.teldetra.mobile.common.RecurringLoanPaymentField;

public class RecurringPaymentRequestBuilder extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<RecurringLoanPaymentField>(RecurringLoanPaymentField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be a RecLoanPaymentModRequest whose entity is a RecLoanPaymentRequest;
        // either cast throws ClassCastException otherwise.
        RecLoanPaymentRequest paymentRequest = (RecLoanPaymentRequest) ((RecLoanPaymentModRequest) envelope.getBody()).getEntity();
        // The frequency is turned into its string form by OrdinalToStringConverter before it is
        // sent.
        builder.put(RecurringLoanPaymentField.FREQUENCY, OrdinalToStringConverter.getInstance().convert(paymentRequest.getFrequency()));
        builder.put(RecurringLoanPaymentField.PAYMENT_START_DATE, paymentRequest.getStartDate());
        builder.put(RecurringLoanPaymentField.TOTAL_INSTALLMENT, paymentRequest.getInstallmentCount());
        // The source account is read from the payment's description, with separators removed.
        builder.put(RecurringLoanPaymentField.SRC_ACCOUNT, TextUtils.removeSeparators(paymentRequest.getPayment().getDescription()));
        // The amount comes from the payment's count, and the payment number from its name.
        builder.put(RecurringLoanPaymentField.AMOUNT, paymentRequest.getPayment().getCount());
        builder.put(RecurringLoanPaymentField.PAYMENT_NO, paymentRequest.getPayment().getName());
        // The owner's first name, last name and facility type come from payeeName, payeeBank and
        // payeeBranch respectively.
        builder.put(RecurringLoanPaymentField.FACILITY_OWNER_FIRST_NAME, paymentRequest.getPayment().getPayeeName());
        builder.put(RecurringLoanPaymentField.FACILITY_OWNER_LAST_NAME, paymentRequest.getPayment().getPayeeBank());
        builder.put(RecurringLoanPaymentField.FACILITY_TYPE_DESC, paymentRequest.getPayment().getPayeeBranch());
        // The schedule id tells which recurring service this request modifies.
        builder.put(RecurringLoanPaymentField.REC_SERVICE_ID, paymentRequest.getScheduleId());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        // Returning true makes this modification require the second-level password.
        return true;
    }
}
