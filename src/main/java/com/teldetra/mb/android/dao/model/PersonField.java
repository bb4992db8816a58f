/*
 * Lists seven person keys: IBAN and nickname, names, national number, phone and address.
 */
package com.teldetra.mb.android.dao.model;

public enum PersonField {
	IBAN,
	IBAN_NICK_NAME,
	FIRST_NAME,
	LAST_NAME,
	NATIONAL_NO,
	PHONE_NO,
	ADDRESS;

}
