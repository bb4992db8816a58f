/*
 * A status-only reply marked with service type SVC_DEFAULT_EB_ACCOUNT_MOD.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class DefaultEbAccountModRequest extends AbstractStatusData {
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_DEFAULT_EB_ACCOUNT_MOD;
	}

}
