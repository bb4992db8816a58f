/*
 * Request with no fields whose only role is to report the RTGS and ACH payment-reasons inquiry
 * service.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class RtgsAchPaymentReasonsRequest extends BaseRequest{

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.RTGS_AND_ACH_PAYMENT_REASONS_INQUIRY;
	}
	
}
