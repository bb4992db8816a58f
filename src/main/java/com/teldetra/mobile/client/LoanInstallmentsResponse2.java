/*
 * Carries a loan-installment list, with each entry typed AccountDetailResponse, plus inherited
 * status data, and reports LOAN_INSTALLMENTS_INQ as its service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class LoanInstallmentsResponse2 extends AbstractStatusData {

    private List<AccountDetailResponse> installments;

    /**
     * Stays null until setInstallments is called.
     */
    public List<AccountDetailResponse> getInstallments() {
        return installments;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.LOAN_INSTALLMENTS_INQ;
    }

    public void setInstallments(List<AccountDetailResponse> installments) {
        this.installments = installments;
    }
}
