/*
 * Serializable session state: a sequence number, session token, device ID and customer name, each
 * stored and returned as given.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class SessionInfo implements Serializable{
	
	/**
	 * Boxed Long, so null means no sequence number has been set; the class has no
	 * serialVersionUID, so the JVM derives one.
	 */
	private Long sequenceNo;
	private String sessionToken;
	private String deviceId;
	private String customerName;
	
	public Long getSequenceNo() {
		return sequenceNo;
	}
	public String getSessionToken() {
		return sessionToken;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setSequenceNo(Long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	
}
