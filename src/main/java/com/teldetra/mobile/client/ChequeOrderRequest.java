/*
 * Request for the CHEQUE_ORDER_ADD service that carries a single ChequeDetails. The service type
 * is final, and the cheque stays null until set.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class ChequeOrderRequest extends BaseRequest {

    private ChequeDetails cheque;

    public ChequeDetails getCheque() {
        return cheque;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.CHEQUE_ORDER_ADD;
    }

    public void setCheque(ChequeDetails cheque) {
        this.cheque = cheque;
    }
}
