/*
 * Extends TabletAccountNmlsInquiryRequest with an account checksum and a second checksum, and pins
 * the service type to TABLET_CHECKSUM_ACCOUNT_INQ with a final override.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TabletChecksumRequest extends TabletAccountNmlsInquiryRequest {
	private String accountChecksum;
	private String secondChecksum;

	public void setAccountChecksum(final String accountChecksum) {
		this.accountChecksum = accountChecksum;
	}

	public void setSecondChecksum(final String secondChecksum) {
		this.secondChecksum = secondChecksum;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.TABLET_CHECKSUM_ACCOUNT_INQ;
	}

	public String getAccountChecksum() {
		return accountChecksum;
	}

	public String getSecondChecksum() {
		return secondChecksum;
	}
}
