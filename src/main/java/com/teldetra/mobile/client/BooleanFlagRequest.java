/*
 * Adds a single enabled flag to AuthenticationRequest; the flag is false until setEnabled is
 * called.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class BooleanFlagRequest extends AuthenticationRequest implements Serializable {

	private static final long serialVersionUID2 = -2524101722649299853L;
	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
