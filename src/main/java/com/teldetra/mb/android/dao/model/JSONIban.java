/*
 * Seven constants naming an IBAN entry's fields and its holder's details.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONIban {
	IBAN, IBAN_NICK_NAME, FIRST_NAME, LAST_NAME, NATIONAL_NO, PHONE_NO, ADDRESS;
}
