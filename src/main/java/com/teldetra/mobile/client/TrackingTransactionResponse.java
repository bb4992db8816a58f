/*
 * Result of a transaction-tracking inquiry. Beyond the inherited status, it holds a separate
 * financial result code and the original request's service, amount, request id, document number,
 * original request id and request date. TrackingTransactionResponseHandler fills the status,
 * financial result code, original service, amount and request id.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import app.common.StatusDetail;
import java.util.Date;

public class TrackingTransactionResponse extends AbstractStatusData {

	/**
	 * Package-private, unlike amount, so classes in this package can reach these fields directly.
	 */
	StatusDetail financialResultCode;

	String requestId;

	String docNo;

	String originalRequestId;

	Date requestDate;
	
	private Long amount;
	
	/**
	 * The handler sets this to UNKNOWN_SERVICE when the reply leaves the original service blank.
	 */
	ServiceType originalService;
	
	public void setOriginalService(ServiceType originalService) {
		this.originalService = originalService;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public void setOriginalRequestId(String originalRequestId) {
		this.originalRequestId = originalRequestId;
	}

	public Long getAmount() {
		return amount;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.TRACKING_TRANSACTION;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getDocNo() {
		return docNo;
	}

	public String getOriginalRequestId() {
		return originalRequestId;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public StatusDetail getFinancialResultCode() {
		return financialResultCode;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public void setFinancialResultCode(StatusDetail financialResultCode) {
		this.financialResultCode = financialResultCode;
	}

	public ServiceType getOriginalService() {
		return originalService;
	}
}
