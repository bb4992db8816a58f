/*
 * Request for the old loan-installments inquiry holding a customer number, a payment id and a
 * maximum installment count, all as strings; LoanInstallmentsMapper copies the three values
 * unchanged.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class LoanInstallmentsRequest extends BaseRequest {

	private String customerNo;
	private String paymentId;

	/**
	 * Kept as text, so no numeric range is checked here.
	 */
	private String maxInstallmentCount;

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setMaxInstallmentCount(String maxInstallmentCount) {
		this.maxInstallmentCount = maxInstallmentCount;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.OLD_LOAN_INSTALLMENTS_INQ;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getMaxInstallmentCount() {
		return maxInstallmentCount;
	}

}
