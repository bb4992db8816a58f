/*
 * Status-bearing reply tagged CHEQUE_ORDER_ADD that holds a ChequeDetails order and a
 * ChequePaymentStatus. The order id has no field of its own: setChequeOrderId and getChequeOrderId
 * go through the order's cheque number, and setting the id creates the order on demand.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class ChequeOrderResponse extends AbstractStatusData {

    /**
     * setChequeOrder replaces this object wholesale, which drops any id set earlier through
     * setChequeOrderId.
     */
    private ChequeDetails   chequeOrder;

    private ChequePaymentStatus chequeStatus;

    public void setChequeOrder(final ChequeDetails chequeOrder) {

        this.chequeOrder = chequeOrder;
    }

    public ChequeDetails getChequeOrder() {

        return chequeOrder;
    }

    public ChequePaymentStatus getChequeStatus() {

        return chequeStatus;
    }

    /**
     * Declared final, so subclasses cannot change the service type.
     */
    @Override
    public final ServiceType getServiceAttribute() {

        return ServiceType.CHEQUE_ORDER_ADD;
    }

    public void setChequeStatus(final ChequePaymentStatus chequeStatus) {

        this.chequeStatus = chequeStatus;
    }

    /**
     * The id is stored as the cheque number. An empty ChequeDetails is created first, so the id
     * can be set before the order details.
     */
    public void setChequeOrderId(final String chequeOrderId) {

        if (chequeOrder == null) {
            chequeOrder = new ChequeDetails();
        }
        chequeOrder.setChequeNumber(chequeOrderId);
    }

    /**
     * Null when no order exists yet.
     */
    public String getChequeOrderId() {

        return chequeOrder != null ? chequeOrder.getChequeNumber() : null;
    }
}
