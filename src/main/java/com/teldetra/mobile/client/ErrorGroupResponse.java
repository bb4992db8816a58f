/*
 * Status response base that adds an integer error group; SayadChequeInfoResponse extends it.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class ErrorGroupResponse extends AbstractStatusData {

	private Integer errorGroup;

	public Integer getErrorGroup() {
		return errorGroup;
	}

	public void setErrorGroup(Integer errorGroup) {
		this.errorGroup = errorGroup;
	}
}
