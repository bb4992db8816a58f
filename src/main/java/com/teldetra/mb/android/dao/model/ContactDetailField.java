/*
 * Lists seven contact-detail keys, from name and phone to accounts, cards and IBANs.
 */
package com.teldetra.mb.android.dao.model;

public enum ContactDetailField {
	CONTACT_FULL_NAME,
	CONTACT_NICK_NAME,
	CONTACT_PHONE,
	CONTACT_EMAIL,
	ACCOUNTS,
	CREDIT_CARDS,
	IBANS;
}
