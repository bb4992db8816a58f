/*
 * Enumerates two bill attributes as plain constants with no state.
 */
package com.teldetra.mb.android.dao.model;

public enum BillField {
	BILL_ID,
	PERSIAN_BILLER_NAME
}
