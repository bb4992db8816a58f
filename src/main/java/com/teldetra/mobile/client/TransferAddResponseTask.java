/*
 * Entity holder usable as a Request, tagged REC_TRANSFER_ADD; the override is not final, so
 * subclasses may retag it.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ServiceType;

public class TransferAddResponseTask extends ModelEntityHolder implements Request {
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_TRANSFER_ADD;
	}
}
