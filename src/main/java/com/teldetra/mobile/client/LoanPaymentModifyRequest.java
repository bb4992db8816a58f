/*
 * Always reports REC_LOAN_PAYMENT_MOD as its service type, whatever its inherited status holds,
 * and it adds no fields of its own.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to a recurring loan payment change: the inherited status only.
 */
public class LoanPaymentModifyRequest extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_LOAN_PAYMENT_MOD;
    }
}
