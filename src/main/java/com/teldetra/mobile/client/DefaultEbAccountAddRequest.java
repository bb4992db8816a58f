/*
 * Request whose service type is fixed to SVC_DEFAULT_EB_ACCOUNT_ADD; all other state is inherited
 * from StringValueHolder.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class DefaultEbAccountAddRequest extends StringValueHolder {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_DEFAULT_EB_ACCOUNT_ADD;
	}
	
}
