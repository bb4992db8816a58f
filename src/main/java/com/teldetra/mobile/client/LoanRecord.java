/*
 * Serializable record of one loan entry: an ID, start and end dates, a ChequeDetails under
 * customer, a RecordStatus under account, a ChequePaymentStatus under limit, and text fields for
 * description, branch, status, reference, currency and channel. All access goes through plain
 * getters and setters with no checks.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.Date;

public class LoanRecord implements Serializable{

	/**
	 * Explicit serial version ID; the static getSerialversionuid accessor returns this same value.
	 */
	private static final long serialVersionUID = 441400860454168995L;
	private Long recordId;
	/**
	 * Date fields store and return the same mutable Date objects passed in, so a caller that
	 * changes a Date also changes this record.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Object-typed fields such as this one must hold serializable classes when set, or serializing
	 * the record fails.
	 */
	private ChequeDetails customer;
	private String description;
	private String branchCode;
	private RecordStatus account;
	private String statusText;
	private ChequePaymentStatus limit;
	private String referenceNo;
	private String currency;
	private String channelCode;
	
	
	public Date getStartDate() {
		return startDate;
	}
	public String getDescription() {
		return description;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public Long getRecordId() {
		return recordId;
	}
	public String getReferenceNo() {
		return referenceNo;
	}
	public String getBranchCode() {
		return branchCode;
	}
	public String getStatusText() {
		return statusText;
	}
	public RecordStatus getAccount() {
		return account;
	}
	public ChequeDetails getCustomer() {
		return customer;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public ChequePaymentStatus getLimit() {
		return limit;
	}
	public Date getEndDate() {
		return endDate;
	}
	public String getCurrency() {
		return currency;
	}
	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}
	public void setCustomer(ChequeDetails customer) {
		this.customer = customer;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setLimit(ChequePaymentStatus limit) {
		this.limit = limit;
	}
	public void setAccount(RecordStatus account) {
		this.account = account;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
