/*
 * Reply body listing the RTGS and ACH payment reasons as LabelCode entries, tagged
 * RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY. PaymentReasonsService fills the list along with the
 * inherited request id and status.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class PaymentReasonsInquiry extends AbstractStatusData {
    private static final long serialVersionUID = -1935674880152896222L;
    private List<LabelCode> paymentReasons;

    public PaymentReasonsInquiry() {
    }

    public List<LabelCode> getPaymentReasons() {
        return paymentReasons;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY;
    }

    public void setPaymentReasons(List<LabelCode> paymentReasons) {
        this.paymentReasons = paymentReasons;
    }
}
