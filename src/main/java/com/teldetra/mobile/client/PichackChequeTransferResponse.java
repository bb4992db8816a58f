/*
 * Response to a cheque transfer that adds an Integer result code, meant to be compared against the
 * five RESULT_CODE constants numbered 1 to 5.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeTransferResponse extends BaseErrorResponse<String> {

	/**
	 * انتقال عادی
	 */
	public static int RESULT_CODE_TRANSFER_DONE = 1;
	
	/**
	 * ذخیره اطلاعات انتقال
	 */
	public static int RESULT_CODE_TRANSFER_REGISTERED = 2;

	/**
	 * در انتظار تایید دارنده
	 */
	public static int RESULT_CODE_CONFIRM_REGISTERED = 3;

	/**
	 * تایید همه ذینفعان
	 */
	public static int RESULT_CODE_TRANSFER_DONE_BY_ALL_BENEFACTORS_CONFIRM = 4;
	
	public static int RESULT_CODE_TRANSFER_SUCCESSFULLY_CANCELED = 5;
	
	/**
	 * A boxed Integer, so null means no code was set; check for null before comparing it with the
	 * int constants.
	 */
	private Integer resultCode;

	public Integer getResultCode() {
		return resultCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_TRANSFER;
	}

	public void setResultCode(Integer resultCode) {
		this.resultCode = resultCode;
	}
}
