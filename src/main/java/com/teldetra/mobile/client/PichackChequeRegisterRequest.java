/*
 * Carries the data for registering a cheque: the account owners, receivers and signers, the source
 * and target IBANs, the amount, due date, branch, serial and series numbers, and the cheque media
 * and type. Each field is set and read through plain accessors with no validation, and the request
 * reports the cheque-register service type.
 */
package com.teldetra.mobile.client;

import java.util.Collection;
import java.util.Date;

import app.common.ServiceType;

public class PichackChequeRegisterRequest extends AbstractSayadRequest {

	/**
	 * Owners and receivers are Payee collections, while signers use SignatureDetails; all three
	 * keep the references passed to their setters.
	 */
	private Collection<Payee> accountOwners;
	/**
	 * A boxed Long, so null marks an unset amount rather than zero.
	 */
	private Long amount;
	private String branchCode;
	private DeliveryType chequeMedia;
	private AuthMode chequeType;
	private String description;
	/**
	 * Only a Date is held here, with no string form alongside it as the inquiry responses have.
	 */
	private Date dueDate;
	/**
	 * fromIban and toIban are independent strings, and nothing here checks their format or that
	 * they differ.
	 */
	private String fromIban;
	private String reason;
	private Collection<Payee> receivers;
	private String serialNo;
	private String seriesNo;
	private Collection<SignatureDetails> signers;
	private String toIban;

	public Collection<Payee> getAccountOwners() {
		return accountOwners;
	}

	public Long getAmount() {
		return amount;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public DeliveryType getChequeMedia() {
		return chequeMedia;
	}

	public AuthMode getChequeType() {
		return chequeType;
	}

	public String getDescription() {
		return description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public String getFromIban() {
		return fromIban;
	}

	public String getReason() {
		return reason;
	}

	public Collection<Payee> getReceivers() {
		return receivers;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getSeriesNo() {
		return seriesNo;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_REGISTER;
	}

	public Collection<SignatureDetails> getSigners() {
		return signers;
	}

	public String getToIban() {
		return toIban;
	}

	public void setAccountOwners(Collection<Payee> accountOwners) {
		this.accountOwners = accountOwners;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setChequeMedia(DeliveryType chequeMedia) {
		this.chequeMedia = chequeMedia;
	}

	public void setChequeType(AuthMode chequeType) {
		this.chequeType = chequeType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public void setFromIban(String fromIban) {
		this.fromIban = fromIban;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReceivers(Collection<Payee> receivers) {
		this.receivers = receivers;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setSeriesNo(String seriesNo) {
		this.seriesNo = seriesNo;
	}

	public void setSigners(Collection<SignatureDetails> signers) {
		this.signers = signers;
	}

	public void setToIban(String toIban) {
		this.toIban = toIban;
	}

	public Object createSignData() {
		return null;
	}
}
