/*
 * Status reply for REC_XFER_ADD that also carries the StandingOrder it concerns. getBeneficiaryId
 * exposes that order's id as text.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class RecurringTransferResponse extends AbstractStatusData {

    /**
     * Stays null until setBeneficiary is called, and getBeneficiaryId checks for that case.
     */
    private StandingOrder beneficiary;

    /**
     * <p>setBeneficiary.</p>
     *
     * @param standingOrder a {@link com.teldetra.mobile.client.StandingOrder} object.
     */
    public void setBeneficiary(StandingOrder standingOrder) {
        // Stores the reference as given, so later changes to that StandingOrder show through both
        // getBeneficiary and getBeneficiaryId.
        this.beneficiary = standingOrder;
    }

    /**
     * <p>Getter for the field <code>beneficiary</code>.</p>
     *
     * @return a {@link com.teldetra.mobile.client.StandingOrder} object.
     */
    public StandingOrder getBeneficiary() {
        return beneficiary;
    }

    /** {@inheritDoc} */
    @Override
    public ServiceType getServiceAttribute() {
        // Fixed to REC_XFER_ADD.
        return ServiceType.REC_XFER_ADD;
    }

    /**
     * <p>getBeneficiaryId.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getBeneficiaryId() {
        // Without a beneficiary this returns null, not the text "null". Otherwise it returns the
        // id in string form, so an id of 42 gives "42".
        return beneficiary != null ? String.valueOf(beneficiary.getId()) : null;
    }
}
