/*
 * Four constants naming the fields of a facility entry; no behavior.
 */
package com.teldetra.mb.android.dao.model;

public enum JSONFacility {

	FACILITY_ID, FACILITY_OWNER_FIRST_NAME, FACILITY_OWNER_LAST_NAME, FACILITY_DESCRIPTION

}
