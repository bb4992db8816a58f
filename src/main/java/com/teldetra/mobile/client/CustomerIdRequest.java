/*
 * Request body holding a customer ID under SVC_DEFAULT_EB_ACCOUNT_INQ; the service type is final,
 * so subclasses cannot change it.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CustomerIdRequest extends BaseRequest {

	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_DEFAULT_EB_ACCOUNT_INQ;
	}
}
