/*
 * A request that holds a model entity through ModelEntityHolder and whose service type is fixed to
 * REC_LOAN_PAYMENT_ADD by a final method.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ServiceType;

public class LoanPaymentAddRequest extends ModelEntityHolder implements Request {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.REC_LOAN_PAYMENT_ADD;
    }
}
