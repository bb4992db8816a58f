/*
 * Entity holder usable as a Request, fixed by a final override to the REC_ACH_XFER_MOD service
 * type.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ServiceType;

public class AchTransferModResponseTask extends ModelEntityHolder implements Request {
	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_ACH_XFER_MOD;
	}
}
