/*
 * Holds the Sayad cheque details that SayadChequeInfoParser fills from the reply's JSON. These are
 * the issuer bank and branch, source IBAN, cheque identifiers, media and type, and the collections
 * of account owners and signers. It inherits the error group and status, and fixes its service tag
 * to SAYAD_CHEQUE_INFO.
 */
package com.teldetra.mobile.client;

import java.util.Collection;

import app.common.ServiceType;

public class SayadChequeInfoResponse extends ErrorGroupResponse {

	/**
	 * Left null when the JSON has no such entry, because Gson does not set fields whose keys are
	 * absent.
	 */
	private Collection<Payee> accountOwners;
	/**
	 * Boxed, so an absent bank code stays null rather than becoming 0.
	 */
	private Integer bankCode;
	private String branchCode;
	private DeliveryType chequeMedia;
	private AuthMode chequeType;
	private String fromIban;
	private String sayadId;
	private String serial;
	private String series;
	private Collection<SignatureDetails> signers;

	public Collection<Payee> getAccountOwners() {
		return accountOwners;
	}

	public Integer getBankCode() {
		return bankCode;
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

	public String getFromIban() {
		return fromIban;
	}

	public String getSayadId() {
		return sayadId;
	}

	public String getSerial() {
		return serial;
	}

	public String getSeries() {
		return series;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SAYAD_CHEQUE_INFO;
	}

	public Collection<SignatureDetails> getSigners() {
		return signers;
	}

	public void setAccountOwners(Collection<Payee> accountOwners) {
		this.accountOwners = accountOwners;
	}

	public void setBankCode(Integer bankCode) {
		this.bankCode = bankCode;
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

	public void setFromIban(String fromIban) {
		this.fromIban = fromIban;
	}

	public void setSayadId(String sayadId) {
		this.sayadId = sayadId;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public void setSigners(Collection<SignatureDetails> signers) {
		this.signers = signers;
	}
}
