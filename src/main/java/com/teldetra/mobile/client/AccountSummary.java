/*
 * Adds a primitive active flag, which defaults to false, to the fields inherited from
 * BooleanFlagRequest.
 */
package com.teldetra.mobile.client;

public class AccountSummary extends BooleanFlagRequest {

	private boolean active;

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean getActive() {
		return active;
	}
}
