/*
 * Status-bearing result of the old loan-installments inquiry, holding the installments as
 * AccountDetailResponse entries and reporting the same service type as LoanInstallmentsRequest.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class LoanInstallmentsResponse extends AbstractStatusData {

	private List<AccountDetailResponse> installments;

	public List<AccountDetailResponse> getInstallments() {
		return installments;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.OLD_LOAN_INSTALLMENTS_INQ;
	}

	public void setInstallments(List<AccountDetailResponse> installments) {
		this.installments = installments;
	}
}
