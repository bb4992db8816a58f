/*
 * A status reply that carries a server key and the client mobile number it was issued for, both as
 * plain strings.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class ServerKeyResponse extends AbstractStatusData {

	private String serverKey;
	private String clientMobileNo;

	public String getClientMobileNo() {
		return clientMobileNo;
	}

	public void setClientMobileNo(String clientMobileNo) {
		this.clientMobileNo = clientMobileNo;
	}

	public void setServerKey(String serverKey) {
		this.serverKey = serverKey;
	}

	public String getServerKey() {
		return serverKey;
	}
}
