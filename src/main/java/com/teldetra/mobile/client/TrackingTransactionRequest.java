/*
 * Identifies one transaction by its tracking code and transaction ID for the transaction-tracking
 * service. Both are plain strings, and either one may be left null.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class TrackingTransactionRequest extends BaseRequest {

	private String trackingCode;
	private String transactionId;
	
	public String getTransactionId() {
		return transactionId;
	}
	
	public String getTrackingCode() {
		return trackingCode;
	}
	
	public void setTrackingCode(String trackingCode) {
		this.trackingCode = trackingCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TRACKING_TRANSACTION;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
