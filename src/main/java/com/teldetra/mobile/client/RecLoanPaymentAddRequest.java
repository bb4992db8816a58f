/*
 * Fixes the service type as REC_LOAN_PAYMENT_ADD; the final method keeps subclasses from changing
 * it.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecLoanPaymentAddRequest extends RecAddRequest {

    @Override
    public final ServiceType getServiceAttribute() {

        return ServiceType.REC_LOAN_PAYMENT_ADD;
    }

}
