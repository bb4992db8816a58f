/*
 * Response body for a branch inquiry: the status data from AbstractStatusData plus the Branch
 * parsed from the reply.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class BranchInquiry extends AbstractStatusData {
    private Branch branch;

    public Branch getBranch() {
        return branch;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.BRANCH_INQ;
    }

    public void setBranch(final Branch branch) {
        this.branch = branch;
    }
}
