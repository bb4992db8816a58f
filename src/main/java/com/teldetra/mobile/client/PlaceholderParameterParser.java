/*
 * Credentials variant with no password: reading it returns null and setting it throws
 * UnsupportedOperationException.
 */
package com.teldetra.mobile.client;

public class PlaceholderParameterParser extends ClientCredentials {

	@Override
	public void setPassword(String password) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getPassword() {
		return null;
	}
}
