/*
 * Generic payload request tagged ACCESS_PARAM_DEL; the final override keeps subclasses from
 * changing the tag.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class AccessParamDeleteRequest extends GenericPayloadRequest {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.ACCESS_PARAM_DEL;
	}
}
