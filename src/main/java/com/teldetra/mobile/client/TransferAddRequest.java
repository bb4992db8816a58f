/*
 * Request for the XFER_ADD service carrying an amount, source and destination accounts and a
 * payment number. getServiceAttribute is final, so no subclass can change that service type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * amount is a primitive long, so an unset amount is 0, not null. TransferAddParamsBuilder sends
 * both accounts as their channel values with separators removed.
 */
public class TransferAddRequest extends BaseRequest {

	private long amount;
	/**
	 * Source and destination are stored as the references given, and both stay null until their
	 * setters run.
	 */
	private AuthenticationRequest srcAccount;
	private AuthenticationRequest destAccount;
	/**
	 * Null until setPaymentNumber is called.
	 */
	private String paymentNumber;

	public AuthenticationRequest getDestAccount() {
		return destAccount;
	}

	public void setSrcAccount(AuthenticationRequest srcAccount) {
		this.srcAccount = srcAccount;
	}

	public long getAmount() {
		return amount;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.XFER_ADD;
	}

	public AuthenticationRequest getSrcAccount() {
		return srcAccount;
	}

	public void setDestAccount(AuthenticationRequest destAccount) {
		this.destAccount = destAccount;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

}
