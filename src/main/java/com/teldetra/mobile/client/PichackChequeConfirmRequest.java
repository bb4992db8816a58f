/*
 * A Sayad request in which the receiver accepts or rejects a cheque. It holds the approval status,
 * a free-text description and the accepting agent's identity document, under service type
 * PICHACK_CHEQUE_CONFIRM_BY_RECEIVER.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeConfirmRequest extends AbstractSayadRequest {
	private ApprovalStatus accept;
	private String acceptDescription;
	private IdentityDocument acceptorAgent;

	public ApprovalStatus getAccept() {
		return accept;
	}

	public String getAcceptDescription() {
		return acceptDescription;
	}

	public IdentityDocument getAcceptorAgent() {
		return acceptorAgent;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_CONFIRM_BY_RECEIVER;
	}

	public void setAccept(ApprovalStatus accept) {
		this.accept = accept;
	}

	public void setAcceptDescription(String acceptDescription) {
		this.acceptDescription = acceptDescription;
	}

	public void setAcceptorAgent(IdentityDocument acceptorAgent) {
		this.acceptorAgent = acceptorAgent;
	}
}
