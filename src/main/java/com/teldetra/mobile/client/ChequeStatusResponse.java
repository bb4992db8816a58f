/*
 * Status-bearing reply tagged CHEQUE_STATUS_INQ; its list is typed as LoanRecord and stays null
 * until setCheques is called.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

/**
 * Reply to a cheque status inquiry: one record per cheque.
 */
public class ChequeStatusResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.CHEQUE_STATUS_INQ;
    }

    private List<LoanRecord> cheques;

    public List<LoanRecord> getCheques() {
        return cheques;
    }

    /**
     * Stores the list as given, without copying.
     */
    public void setCheques(List<LoanRecord> cheques) {
        this.cheques = cheques;
    }
}
