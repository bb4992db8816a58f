/*
 * Seven constants naming contact fields, including keys for accounts, cards and IBANs.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONContact {
	CONTACT_FULL_NAME, CONTACT_NICK_NAME, CONTACT_PHONE, CONTACT_EMAIL, ACCOUNTS, CREDIT_CARDS, IBANS;
}
