/*
 * Holds the fields of a balance reply: available and ledger balance, result and error fields, all
 * as plain strings. The status and error fields come from BaseInfo. Apart from the getters and
 * setters it has no logic.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class BalanceInfo extends BaseInfo
{
	private String availableBalance;
	private String cmUUID;
	private String description;
	private String doTime;
	private String errorCode;
	private String ledgerBalance;
	private String operationResult;
	private String voiceResponse;

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getCmUUID() {
		return cmUUID;
	}

	public String getDescription() {
		return description;
	}

	public String getDoTime() {
		return doTime;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getLedgerBalance() {
		return ledgerBalance;
	}

	public String getOperationResult() {
		return operationResult;
	}

	public String getVoiceResponse() {
		return voiceResponse;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setCmUUID(String cmUUID) {
		this.cmUUID = cmUUID;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDoTime(String doTime) {
		this.doTime = doTime;
	}

		public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setLedgerBalance(String ledgerBalance) {
		this.ledgerBalance = ledgerBalance;
	}

	public void setOperationResult(String operationResult) {
		this.operationResult = operationResult;
	}

	public void setVoiceResponse(String voiceResponse) {
		this.voiceResponse = voiceResponse;
	}
}
