/*
 * Four constants naming the fields of an account entry; no behavior.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONAccount {
	CONTACT_FIRST_NAME, CONTACT_LAST_NAME, ACCOUNT_NO, ACCOUNT_NICK_NAME;
}
