/*
 * Response for CHAKAVAK_CHEQUES_INQUIRY that holds the returned cheques as a list of Transaction
 * records, alongside the status and request id from its base.
 */
package com.teldetra.mobile.client;

import java.util.List;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class ChakavakChequesInquiryResponse extends AbstractStatusData {

	private List<Transaction> cheques;
	
	public List<Transaction> getCheques() {
		return cheques;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.CHAKAVAK_CHEQUES_INQUIRY;
	}

	public void setCheques(List<Transaction> cheques) {
		this.cheques = cheques;
	}
}
