/*
 * Lists three card keys: contact name, card nickname and card number.
 */
package com.teldetra.mb.android.dao.model;

public enum CreditCardField {
	CONTACT_NAME,
	CARD_NICK_NAME,
	CREDIT_CARD_NO;
}
