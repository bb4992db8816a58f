/*
 * Three constants naming the fields of a card entry; no behavior.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONCard {
	CONTACT_NAME, CARD_NICK_NAME, CREDIT_CARD_NO
}
