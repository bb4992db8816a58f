package com.teldetra.mobile.client;

/**
 * Valid values for account status.
 */
public enum AccountStatus {

	/**
	 * The account status is OPEN.
	 */
	OPEN, 
	/**
	 * The account status is CLOSED.
	 */
	CLOSED,
	/**
	 * The account status is INACTIVE.
	 */
	INACTIVE,
	/**
	 * The account status is not available. 
	 */
	NOT_AVAILABLE;
}
