/*
 * Request that carries a branch code for a branch inquiry; its service type is fixed to BRANCH_INQ
 * by a final getter that subclasses cannot override.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class BranchInquiryRequest extends BaseRequest {

	private String branchCode;

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.BRANCH_INQ;
	}

	/**
	 * @return the branchCode
	 */
	public String getBranchCode() {
		return branchCode;
	}

	/**
	 * @param branchCode the branchCode to set
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

}
