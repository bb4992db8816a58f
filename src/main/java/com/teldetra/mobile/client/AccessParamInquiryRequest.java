/*
 * Status-carrying data object for the ACCESS_PARAM_INQ service, holding a list of string
 * parameters as a plain field with a getter and setter.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class AccessParamInquiryRequest extends AbstractStatusData {

	private List<String> params;

	public List<String> getParams() {
		return params;
	}
	
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.ACCESS_PARAM_INQ;
	}

	public void setParams(List<String> params) {
		this.params = params;
	}

}
