/*
 * Facility inquiry data with service attribute FACILITY_INQ. It stores facility number, branch
 * code, account number, amount, reference number and result code as plain strings with no parsing
 * or checks. The owner-name getters read the accountNumber and amount fields, so each of those
 * fields means one thing for a payment reply and another for an owner reply. Callers must know
 * which kind filled the object.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class FacilityInquiryRequest extends AbstractStatusData {
	/**
	 * Fixed so that serialized forms stay readable after the class changes.
	 */
	private static final long serialVersionUID = -348022653895845760L;

	private String facilityNo;
	private String branchCode;
	private String accountNumber;
	/**
	 * Kept as text, so no number format or range is checked here.
	 */
	private String amount;
	private String referenceNo;
	/**
	 * A raw string held apart from the StatusDetail kept by the base class.
	 */
	private String resultCode;


	public String getFacilityNo() {
		return facilityNo;
	}

	public void setFacilityNo(String facilityNo) {
		this.facilityNo = facilityNo;
	}
	
	public void setAccountNumber( String accountNumber ){
		this.accountNumber = accountNumber;
	}
	
	public void setAmount( String amount ){
		this.amount = amount;
	}
	
	public void setReferenceNo( String referenceNo ){
		this.referenceNo = referenceNo;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public String getBranchCode() {
		return branchCode;
	}
	
	public String getResultCode() {
		return resultCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.FACILITY_INQ;
	}
	
	public String getAmount() {
		return amount;
	}
	
	public String getReferenceNo() {
		return referenceNo;
	}
	
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	/** The owner's first name, which FacilityOwnerInquiryParser stores as the account number. */
	public String getFirstName() {
		return accountNumber;
	}

	/** The owner's last name, which FacilityOwnerInquiryParser stores as the amount. */
	public String getLastName() {
		return amount;
	}
}
