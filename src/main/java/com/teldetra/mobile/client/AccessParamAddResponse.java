/*
 * Status-only response tagged ACCESS_PARAM_ADD; it adds no fields beyond its status base.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class AccessParamAddResponse extends AbstractStatusData {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.ACCESS_PARAM_ADD;
	}
}
