/*
 * Reply body of the loan list inquiry, tagged OLD_LOAN_LIST_INQ like its request. It holds the
 * result as a list of ContactProfile entries, which stays null until setProfiles is called.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class OldLoanListResponse extends AbstractStatusData {
    private List<ContactProfile> profiles;

    public OldLoanListResponse() {
    }

    public List<ContactProfile> getProfiles() {
        return profiles;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.OLD_LOAN_LIST_INQ;
    }

    public void setProfiles(List<ContactProfile> profiles) {
        this.profiles = profiles;
    }
}
