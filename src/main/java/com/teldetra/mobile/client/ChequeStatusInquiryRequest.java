package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Cheque lookup by bank code and serial number, plus an AuthenticationRequest. All values are stored as
 * given, with no checks.
 */
public class ChequeStatusInquiryRequest extends BaseRequest {

	private String bankCode;
	private String serialNo;
	private AuthenticationRequest account;

	public AuthenticationRequest getAccount() {
		return account;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getSerialNo() {
		return serialNo;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.CHEQUE_STATUS_INQ;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setAccount(AuthenticationRequest account) {
		this.account = account;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

}
