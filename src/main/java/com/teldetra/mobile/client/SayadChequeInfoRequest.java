/*
 * Request body for the cheque info service, holding the issuer, cheque id and due date as plain
 * strings that are null until set; its service attribute is SAYAD_CHEQUE_INFO.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class SayadChequeInfoRequest extends BaseRequest {

    private String sayadIssuer;

    private String sayadId;

    /**
     * The due date is kept as text, with no format check here.
     */
    private String dueDate;

    public String getSayadIssuer() {
        return sayadIssuer;
    }

    public void setSayadIssuer(final String sayadIssuer) {
        this.sayadIssuer = sayadIssuer;
    }

    public void setDueDate(final String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getSayadId() {
        return sayadId;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SAYAD_CHEQUE_INFO;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }
}
