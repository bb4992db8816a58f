/*
 * Ten kinds of entry data, with UNKNOWN declared first, so its ordinal is zero.
 */
package com.teldetra.mb.android.dao.model;

public enum MimeType {
	UNKNOWN, CARD, ACCOUNT, IBAN, BILL, CONTACT, CONTACT_PHONE1, CONTACT_PHONE2, CONTACT_PHOTO, LOAN;
}
