/*
 * Request carrying an id for the REC_XFER_DEL service; the id is a boxed Long and stays null until
 * set.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class RecXferDeleteRequest extends BaseRequest {

	private Long id;

	public Long getId() {
		return id;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_XFER_DEL;
	}

	
	public void setId(Long id) {
		this.id = id;
	}

}
