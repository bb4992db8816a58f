/*
 * Base request type adding a Sayad id, exposed through getSayadId and setSayadId, next to three
 * private caller branch and terminal fields.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;

public abstract class AbstractSayadRequest extends BaseRequest {

	private String callerBranchCode;
	private String callerBranchUserName;
	private String callerTerminalName;
	private String sayadId;

	public String getSayadId() {
		return sayadId;
	}

	public void setSayadId(String sayadId) {
		this.sayadId = sayadId;
	}
}
