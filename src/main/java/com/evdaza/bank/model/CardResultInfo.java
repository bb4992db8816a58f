/*
 * Holds the details inside a card or cheque lookup reply: account holder and account fields, bank
 * and branch, cheque identifiers, and receiver data. Only some fields carry @Expose and
 * @SerializedName. The rest are set through their setters, or filled by Gson under their Java
 * names when Expose filtering is off. The class holds no logic beyond getters and setters.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CardResultInfo {

	@Expose
	@SerializedName("accountHolderName")
	private String accountHolderName;


	@Expose
	@SerializedName("accountIban")
	private String accountIban;


	private String amount;


	@Expose
	@SerializedName("bankName")
	private String bankName;


	@Expose
	@SerializedName("branchCode")
	private String branchCode;


	private String checkDate;


	private String desc;


	private String fullDate;


	private String recieverName;


	private String recieverNationalCode;


	/**
	 * An int, so it reads 0 when unset or not in the JSON; 0 cannot be told apart from an explicit
	 * zero.
	 */
	private int recieverType;


	/**
	 * Parsed from the "sayadId" key; it is kept as a string, so leading zeros and long digit runs
	 * are preserved.
	 */
	@Expose
	@SerializedName("sayadId")
	private String sayadId;


	@Expose
	@SerializedName("serialNo")
	private String serialNo;


	@Expose
	@SerializedName("series")
	private String series;

	public String getAccountHolderName() {
		return accountHolderName;
	}

	public String getAccountIban() {
		return accountIban;
	}

	public String getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getCheckDate() {
		return checkDate;
	}

	public String getDesc() {
		return desc;
	}

	public String getFullDate() {
		return fullDate;
	}

	public String getRecieverName() {
		return recieverName;
	}

	public String getRecieverNationalCode() {
		return recieverNationalCode;
	}

	public int getRecieverType() {
		return recieverType;
	}

	public String getSayadId() {
		return sayadId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getSeries() {
		return series;
	}

	public void setAccountHolderName(String accountHolderName) {
		this.accountHolderName = accountHolderName;
	}

	public void setAccountIban(String accountIban) {
		this.accountIban = accountIban;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCheckDate(String checkDate) {
		this.checkDate = checkDate;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFullDate(String fullDate) {
		this.fullDate = fullDate;
	}

	public void setRecieverName(String recieverName) {
		this.recieverName = recieverName;
	}

	public void setRecieverNationalCode(String recieverNationalCode) {
		this.recieverNationalCode = recieverNationalCode;
	}

	public void setRecieverType(int recieverType) {
		this.recieverType = recieverType;
	}

	public void setSayadId(String sayadId) {
		this.sayadId = sayadId;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setSeries(String series) {
		this.series = series;
	}
}
