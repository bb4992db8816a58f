/*
 * Status-only response body that reports the SVC_CARD_ACCOUNT_MOD service type and adds no fields.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class CardAccountModResponse extends AbstractStatusData {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_CARD_ACCOUNT_MOD;
	}

}
