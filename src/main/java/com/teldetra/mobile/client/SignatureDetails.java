/*
 * A Payee extended with a legal-stamp flag and two further Payee entries: the sign grantor and the
 * signer.
 */
package com.teldetra.mobile.client;

public class SignatureDetails extends Payee {
	
	/**
	 * A BooleanFlag, so its code is 1 or 0; the field stays null until it is set.
	 */
	private BooleanFlag legalStamp;
	
	private Payee signGrantor;
	
	private Payee signer;

	public BooleanFlag getLegalStamp() {
		return legalStamp;
	}

	public Payee getSignGrantor() {
		return signGrantor;
	}

	public Payee getSigner() {
		return signer;
	}

	public void setLegalStamp(BooleanFlag legalStamp) {
		this.legalStamp = legalStamp;
	}

	public void setSignGrantor(Payee signGrantor) {
		this.signGrantor = signGrantor;
	}

	public void setSigner(Payee signer) {
		this.signer = signer;
	}
}
