/*
 * Request type reporting the REC_BATCH_ACH_XFER_ADD service; BatchResponseHandler also uses it as
 * the body of its parsed reply.
 */
package com.teldetra.mobile.client;

import app.common.Request;
import app.common.ServiceType;

public class RecBatchAchXferAddRequest extends ModelEntityHolder implements Request {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_BATCH_ACH_XFER_ADD;
	}
}
