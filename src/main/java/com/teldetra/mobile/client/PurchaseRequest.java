/*
 * Top-up purchase request read by TopupMapper: amount, source account, operator code, operator and
 * optional charge type, reporting the purchase-add service.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

public class PurchaseRequest extends BaseRequest {

	private Long amount;

	/**
	 * TopupMapper never reads this field; it sends operatorCode in the mobile-number field.
	 */
	private String mobileNumber;

	private AuthenticationRequest source;

	/**
	 * Sent by TopupMapper as the mobile number, after separators are stripped.
	 */
	private String operatorCode;

	/**
	 * Required by TopupMapper, which calls getCode on it without a null check.
	 */
	private MobileOperator topupOperator;

	/**
	 * Optional: TopupMapper leaves the charge-type field out when this is null.
	 */
	private ChargeType chargeType;

	public void setSource(AuthenticationRequest source) {
		this.source = source;
	}

	public void setAmount(Long amount) {
		this.amount = amount;
	}

	public Long getAmount() {
		return amount;
	}

	public void setMobileNumber(String mobileOperator) {
		this.mobileNumber = mobileOperator;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PURCHASE_ADD;
	}

	public AuthenticationRequest getSource() {
		return source;
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	public MobileOperator getTopupOperator() {
		return topupOperator;
	}

	public void setTopupOperator(MobileOperator topupOperator) {
		this.topupOperator = topupOperator;
	}

	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}

	public ChargeType getChargeType() {
		return chargeType;
	}

	public void setChargeType(ChargeType chargeType) {
		this.chargeType = chargeType;
	}
}
