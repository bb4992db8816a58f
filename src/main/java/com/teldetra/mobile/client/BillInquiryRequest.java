/*
 * Request body for the BILL_INQ service carrying a bill ID and a payment number as given;
 * getServiceAttribute is final, so subclasses cannot change the service type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class BillInquiryRequest extends BaseRequest {

	private String billId;
	private String paymentNo;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.BILL_INQ;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

}
