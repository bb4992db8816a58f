/*
 * Two constants naming the fields of a bill entry; no behavior.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONBill {
	BILL_ID, PERSIAN_BILLER_NAME;
}
