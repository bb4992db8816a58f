/*
 * Status data for the top-up auto-charge register add service. It carries two message sequence ids
 * as strings, which TopupAutoChargeRegisterParser fills from a reply.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class TopupAutoChargeRegisterRequest extends AbstractStatusData {

    /**
     * Filled from EXTERNAL_MESSAGE_SEQUENCE_ID.
     */
    private String externalMessageSequenceId;
    /**
     * Filled from ORIGINAL_MESSAGE_SEQUENCE_ID.
     */
    private String originalMessageSequenceId;



    public String getExternalMessageSequenceId() {
        return externalMessageSequenceId;
    }
    
       
    public void setExternalMessageSequenceId(String externalMessageSequenceId) {
        this.externalMessageSequenceId = externalMessageSequenceId;
    }
    
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_ADD;
    }

    public String getOriginalMessageSequenceId() {
        return originalMessageSequenceId;
    }

    public void setOriginalMessageSequenceId(String originalMessageSequenceId) {
        this.originalMessageSequenceId = originalMessageSequenceId;
    }
}
