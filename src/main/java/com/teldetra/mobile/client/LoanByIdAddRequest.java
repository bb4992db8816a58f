/*
 * Request tagged LOAN_BY_ID_ADD for paying a loan by its id. It carries the loan id, destination,
 * description, reference number, amount, an authentication request and the facility owner and type
 * fields. Several accessors are aliases over the same fields. The source-account pair reads and
 * writes authenticationRequest. The facility number and payment id write loanId, and the payment
 * id getter reads it. A write through any alias changes what the others return.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class LoanByIdAddRequest extends BaseRequest {

	private String loanId;
	private String destinationNo;
	private String description;
	private String referenceNo;
	private Long amount;
	/**
	 * Shared by setAuthenticationRequest and setSourceAccount, so whichever is called last wins.
	 */
	private AuthenticationRequest authenticationRequest;

	public void setAuthenticationRequest(
			AuthenticationRequest authenticationRequest) {
		this.authenticationRequest = authenticationRequest;
	}

	public void setLoanId(String loanId) {
		this.loanId = loanId;
	}

	public void setDestinationNo(String destinationNo) {
		this.destinationNo = destinationNo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public Long getAmount() {
		return amount;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.LOAN_BY_ID_ADD;
	}

	public String getDescription() {
		return description;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public AuthenticationRequest getAuthenticationRequest() {
		return authenticationRequest;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public String getLoanId() {
		return loanId;
	}

	public String getDestinationNo() {
		return destinationNo;
	}

	/** The source account is the authentication request's account. */
	public AuthenticationRequest getSourceAccount() {
		return authenticationRequest;
	}

	/**
	 * Replaces the same field that setAuthenticationRequest writes.
	 */
	public void setSourceAccount(AuthenticationRequest sourceAccount) {
		this.authenticationRequest = sourceAccount;
	}

	/** The facility number is the loan id. */
	public void setFacilityNumber(String facilityNumber) {
		this.loanId = facilityNumber;
	}

	/**
	 * Unlike the id accessors, these three facility fields are independent and alias nothing.
	 */
	private String facilityOwnerFirstName;
	private String facilityOwnerLastName;
	private String facilityTypeDesc;

	/** The facility payment id is the loan id. */
	public String getPaymentId() {
		return loanId;
	}

	/**
	 * Also writes loanId. For example, setLoanId("A") followed by setPaymentId("B") makes
	 * getLoanId() return "B".
	 */
	public void setPaymentId(String paymentId) {
		this.loanId = paymentId;
	}

	public String getFacilityOwnerFirstName() {
		return facilityOwnerFirstName;
	}

	public void setFacilityOwnerFirstName(String facilityOwnerFirstName) {
		this.facilityOwnerFirstName = facilityOwnerFirstName;
	}

	public String getFacilityOwnerLastName() {
		return facilityOwnerLastName;
	}

	public void setFacilityOwnerLastName(String facilityOwnerLastName) {
		this.facilityOwnerLastName = facilityOwnerLastName;
	}

	public String getFacilityTypeDesc() {
		return facilityTypeDesc;
	}

	public void setFacilityTypeDesc(String facilityTypeDesc) {
		this.facilityTypeDesc = facilityTypeDesc;
	}

}
