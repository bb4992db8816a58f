/*
 * A serializable holder for a source authentication request, a Period, a description and an
 * enabled flag. Serializing succeeds only if the AuthenticationRequest it holds is itself
 * serializable. The enum Period serializes by name.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class SerializableResponse implements Serializable {
	private static final long serialVersionUID = -6163466971199584468L;
	private AuthenticationRequest sourceInfo;
	/**
	 * A null period stays null here; unknown codes map to UNKNOWN only through Period.findByCode.
	 */
	private Period period;
	private String description;
	private boolean enabled;

	public AuthenticationRequest getSourceInfo() {
		return sourceInfo;
	}

	public String getDescription() {
		return description;
	}

	public Period getPeriod() {
		return period;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setSourceInfo(AuthenticationRequest authenticationRequest) {
		this.sourceInfo = authenticationRequest;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
