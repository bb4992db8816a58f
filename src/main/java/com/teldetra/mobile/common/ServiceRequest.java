/*
 * Serializable request envelope that carries a request id, a token, an app.common.ServiceType and
 * an optional timeout. It also exposes two fixed service codes as constants and through static
 * getters.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public class ServiceRequest implements Serializable {
	private String requestId;
	private String token;
	private app.common.ServiceType serviceAttribute; 
	private Long timeout; 

	
	public static final String BALANCE_SERVICE_CODE = "SRV_ACC_BAL";
	public static final String ACCOUNT_LIST_SERVICE_CODE = "SRV_ACC_LST";
	
	/**
	 * Throws IllegalArgumentException for a null serviceAttribute, while timeout may be null. This
	 * is the only null check: the no-arg constructor leaves every field null, and
	 * setServiceAttribute stores whatever value it is given.
	 */
	public ServiceRequest(final app.common.ServiceType serviceAttribute, Long timeout) {
		if(serviceAttribute == null) {
			throw new IllegalArgumentException("serviceAttribute must not be null");
		}
		this.serviceAttribute = serviceAttribute;
		this.timeout = timeout;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setRequestId(final String requestId) {
		this.requestId = requestId;
	}

	public String getRequestId() {
		return requestId;
	}

	public app.common.ServiceType getServiceAttribute() {
		return serviceAttribute;
	}

	public void setServiceAttribute(final app.common.ServiceType serviceAttribute) {
		this.serviceAttribute = serviceAttribute;
	}

	public Long getTimeout() {
		return timeout;
	}

	public void setTimeout(Long timeout) {
		this.timeout = timeout;
	}

	public ServiceRequest() {
	}

	public static String getBalanceServiceCode() {
		return BALANCE_SERVICE_CODE;
	}

	public static String getAccountListServiceCode() {
		return ACCOUNT_LIST_SERVICE_CODE;
	}
	
}
