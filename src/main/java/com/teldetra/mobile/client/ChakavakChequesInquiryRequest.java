/*
 * Request body for the cheque inquiry service: a plain holder of search filters and paging values.
 * ChequeInquiryRequestBuilder copies each field into its own ChequeSearchField of the outgoing
 * message. Every value starts as null and is set independently, so any filter may be absent.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class ChakavakChequesInquiryRequest extends BaseRequest {
	
	private String accountNo;
	
	private String chequeType;
	
	private String startDate;
	
	private String endDate;
	
	/**
	 * The amount bounds are boxed Long values that stay null unless set; all the other filters,
	 * dates included, are strings.
	 */
	private Long startAmount;
	
	private Long endAmount;

	private String responseStatus;
	
	private String chequeId;
	
	/**
	 * chequeSerialNo and chequeSeriNo are separate fields; the builder sends them under
	 * CHEQUE_SERIAL_NO and CHEQUE_SERI_No.
	 */
	private String chequeSerialNo;
	
	private String chequeSeriNo;
	
	private String creditorBranchId;
	
	private String debtorBankId;
	
	private String debtorBranchId;
	
	/**
	 * Paging values are kept as strings and passed on unchanged; nothing here checks that they are
	 * numeric.
	 */
	private String pageSize;
	
	private String startRowNumber;
	

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setChequeType(String chequeType) {
		this.chequeType = chequeType;
	}

	public String getChequeType() {
		return chequeType;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setStartAmount(Long startAmount) {
		this.startAmount = startAmount;
	}

	public Long getStartAmount() {
		return startAmount;
	}

	public void setEndAmount(Long endAmount) {
		this.endAmount = endAmount;
	}

	public Long getEndAmount() {
		return endAmount;
	}

	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getResponseStatus() {
		return responseStatus;
	}

	public void setChequeId(String chequeId) {
		this.chequeId = chequeId;
	}

	public String getChequeId() {
		return chequeId;
	}

	public void setChequeSerialNo(String chequeSerialNo) {
		this.chequeSerialNo = chequeSerialNo;
	}

	public String getChequeSerialNo() {
		return chequeSerialNo;
	}

	public void setChequeSeriNo(String chequeSeriNo) {
		this.chequeSeriNo = chequeSeriNo;
	}

	public String getChequeSeriNo() {
		return chequeSeriNo;
	}

	public void setCreditorBranchId(String creditorBranchId) {
		this.creditorBranchId = creditorBranchId;
	}

	public String getCreditorBranchId() {
		return creditorBranchId;
	}

	public void setDebtorBankId(String debtorBankId) {
		this.debtorBankId = debtorBankId;
	}

	public String getDebtorBankId() {
		return debtorBankId;
	}

	public void setDebtorBranchId(String debtorBranchId) {
		this.debtorBranchId = debtorBranchId;
	}

	public String getDebtorBranchId() {
		return debtorBranchId;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setStartRowNumber(String startRowNumber) {
		this.startRowNumber = startRowNumber;
	}

	public String getStartRowNumber() {
		return startRowNumber;
	}

	/** {@inheritDoc} */
	@Override
	public final ServiceType getServiceAttribute() {
		// Declared final, so no subclass can send this body under another service;
		// BaseRequestBuilder sends this attribute's code as the SERVICE header.
		return ServiceType.CHAKAVAK_CHEQUES_INQUIRY;
	}
}
