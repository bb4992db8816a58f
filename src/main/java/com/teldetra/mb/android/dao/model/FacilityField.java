/*
 * Lists four facility keys: ID, owner first and last names, and description.
 */
package com.teldetra.mb.android.dao.model;

public enum FacilityField {
	FACILITY_ID,
	FACILITY_OWNER_FIRST_NAME,
	FACILITY_OWNER_LAST_NAME,
	FACILITY_DESCRIPTION;

}
