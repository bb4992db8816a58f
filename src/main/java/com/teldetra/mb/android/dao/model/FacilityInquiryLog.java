/*
 * Log record for a facility inquiry, typed FACILITY_INQ, with one field, facilityNo. Version 1 in
 * allPropertyName maps to the single-entry propertyNames array that names that field.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Property names are kept per log format version.
 */
public class FacilityInquiryLog extends RequestLog {

	public String facilityNo;

	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	private static String[] propertyNames = { "facilityNo" };
	static {
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(1, propertyNames);
			}
		};
	}

	public FacilityInquiryLog() {
		super();
		super.setType(RequestLogType.FACILITY_INQ);
	}

	public FacilityInquiryLog(boolean overVerive) {
		super();
		super.setType(RequestLogType.FACILITY_INQ);
		// Only a true flag stamps currentVersion onto the record.
		if (overVerive) {
			super.setVersion(currentVersion);
		}
	}

	@Override
	public String[] getPropertyNames(int version) throws IllegalArgumentException {
		if (allPropertyName != null) {
			return allPropertyName.get(version);
		}
		throw new IllegalArgumentException("The requested version " + "number does not exists for this request"
				+ " log class.");
	}

	@Override
	public String[] getPropertyNames() {
		return propertyNames;

	}
}
