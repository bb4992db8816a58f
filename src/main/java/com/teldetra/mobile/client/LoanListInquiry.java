/*
 * Reply body for LOAN_LIST_INQ: status data plus the loans parsed from the line, each held as a
 * ContactProfile.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class LoanListInquiry extends AbstractStatusData {
    /**
     * Null until setLoans is called.
     */
    private List<ContactProfile> loans;

    public List<ContactProfile> getLoans() {
        return loans;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.LOAN_LIST_INQ;
    }

    public void setLoans(final List<ContactProfile> loans) {
        this.loans = loans;
    }
}
