/*
 * Serializable pair of username and password held as plain strings; it declares no
 * serialVersionUID, so the JVM computes one from the class.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class LoginCredentials implements Serializable {

	private String username;
	private String password;

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
