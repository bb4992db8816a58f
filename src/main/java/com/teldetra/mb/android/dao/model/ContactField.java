/*
 * Lists five contact keys: first and last name, account number and nickname, mobile number.
 */
package com.teldetra.mb.android.dao.model;

public enum ContactField {
	CONTACT_FIRST_NAME,
	CONTACT_LAST_NAME,
	ACCOUNT_NO,
	ACCOUNT_NICK_NAME,
	MOBILE_NO;
}
