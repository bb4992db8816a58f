/*
 * Holds PayeeDetails as its payment value and reports REC_LOAN_PAYMENT as its record type; the
 * generic getValue and setValue read and write the same field as getPayment and setPayment.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.RecordType;

public class RecLoanPaymentRequest extends AbstractScheduledPayment {

    PayeeDetails payment;

    public void setPayment(final PayeeDetails payment) {

        this.payment = payment;
    }

    public PayeeDetails getPayment() {

        return payment;
    }

    @Override
    public void setValue(final Object value) {

        // The value must be PayeeDetails or null; anything else throws ClassCastException.
        this.setPayment((PayeeDetails) value);
    }

    @Override
    public RecordType getType() {

        return RecordType.REC_LOAN_PAYMENT;
    }

    @Override
    public Object getValue() {

        return this.getPayment();
    }

    /** Same value as getPayment. */
    public PayeeDetails getPayeeDetails() {
        return getPayment();
    }
}
