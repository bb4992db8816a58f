/*
 * Holds the result of a cheque inquiry made by the holder: identifiers, amount, currency, dates,
 * status values and the holder and signer party lists. Every field starts as null and is set and
 * read through plain accessors, with no validation, defaults or cross-field checks. The service
 * type is the same inquiry-by-holder value that PichackChequeInquiryByHolderRequest reports, which
 * pairs the request with this response.
 */
package com.teldetra.mobile.client;

import java.util.Collection;
import java.util.Date;

import app.common.ServiceType;

public class PichackChequeInquiryByHolderResponse extends BaseErrorResponse {

	/**
	 * A boxed Long, so null means no amount was set, which callers must tell apart from zero
	 * before unboxing.
	 */
	private Long amount;
	private String bankCode;
	private ChequeBlockStatus blockStatus;
	private String branchCode;
	private DeliveryType chequeMedia;
	private ChequeStatus chequeStatus;
	private AuthMode chequeType;
	private Currency currency;
	private String description;
	/**
	 * dueDate and dueDateStr are separate fields; setting one neither fills nor checks the other,
	 * so they can disagree.
	 */
	private Date dueDate;
	private String dueDateStr;
	private String fromIban;
	private GuaranteeStatus guaranteeStatus;
	/**
	 * holders and signers keep the exact collection reference passed to their setters, so later
	 * changes to that collection show through the getters.
	 */
	private Collection<Payee> holders;
	/**
	 * Lock, block and guarantee states are held as separate enum fields, each of which may be null
	 * on its own.
	 */
	private LockStatus locked;
	private String reason;
	/**
	 * sayadId, serialNo and seriesNo are kept as strings exactly as set, so leading zeros and
	 * formatting are preserved.
	 */
	private String sayadId;
	private String serialNo;
	private String seriesNo;
	private Collection<Payee> signers;

	public Long getAmount() {
		return amount;
	}

	public String getBankCode() {
		return bankCode;
	}

	public ChequeBlockStatus getBlockStatus() {
		return blockStatus;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public DeliveryType getChequeMedia() {
		return chequeMedia;
	}

	public ChequeStatus getChequeStatus() {
		return chequeStatus;
	}

	public AuthMode getChequeType() {
		return chequeType;
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getDescription() {
		return description;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public String getDueDateStr() {
		return dueDateStr;
	}

	public String getFromIban() {
		return fromIban;
	}

	public GuaranteeStatus getGuaranteeStatus() {
		return guaranteeStatus;
	}

	public Collection<Payee> getHolders() {
		return holders;
	}

	public LockStatus getLocked() {
		return locked;
	}

	public String getReason() {
		return reason;
	}

	public String getSayadId() {
		return sayadId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getSeriesNo() {
		return seriesNo;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER;
	}

	public Collection<Payee> getSigners() {
		return signers;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBlockStatus(ChequeBlockStatus blockStatus) {
		this.blockStatus = blockStatus;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setChequeMedia(DeliveryType chequeMedia) {
		this.chequeMedia = chequeMedia;
	}

	public void setChequeStatus(ChequeStatus chequeStatus) {
		this.chequeStatus = chequeStatus;
	}

	public void setChequeType(AuthMode chequeType) {
		this.chequeType = chequeType;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public void setDueDateStr(String dueDateStr) {
		this.dueDateStr = dueDateStr;
	}

	public void setFromIban(String fromIban) {
		this.fromIban = fromIban;
	}

	public void setGuaranteeStatus(GuaranteeStatus guaranteeStatus) {
		this.guaranteeStatus = guaranteeStatus;
	}

	public void setHolders(Collection<Payee> holders) {
		this.holders = holders;
	}

	public void setLocked(LockStatus locked) {
		this.locked = locked;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSayadId(String sayadId) {
		this.sayadId = sayadId;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setSeriesNo(String seriesNo) {
		this.seriesNo = seriesNo;
	}

	public void setSigners(Collection<Payee> signers) {
		this.signers = signers;
	}
}
