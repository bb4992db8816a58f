/*
 * Lists resource kinds, with UNKNOWN first and three numbered contact-phone slots.
 */
package com.teldetra.mb.android.dao.model;

public enum ResourceType {
	UNKNOWN,
	CARD,
	ACCOUNT,
	IBAN,
	BILL,
	CONTACT,
	CONTACT_PHONE1,
	CONTACT_PHONE2,
	CONTACT_PHONE3,
	CONTACT_PHOTO,
	LOAN;
}
