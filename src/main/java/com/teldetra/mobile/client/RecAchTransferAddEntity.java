/*
 * Raw ModelEntityHolder exposed as a Request whose final service type is REC_ACH_XFER_ADD.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ServiceType;

public class RecAchTransferAddEntity extends ModelEntityHolder implements Request {
	
	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_ACH_XFER_ADD;
	}
}
