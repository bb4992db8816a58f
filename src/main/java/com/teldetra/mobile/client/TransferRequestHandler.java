/*
 * Inherits AccountsPasswordStatusTask, declaring SecondTabletChecksumRequest as its response type.
 */
package com.teldetra.mobile.client;

public class TransferRequestHandler extends AccountsPasswordStatusTask {
	@Override
	protected Class getResponseType() {
		return SecondTabletChecksumRequest.class;
	}
}
