/*
 * Lists event kinds, each with a map from transaction type code to a hex color string and a flag
 * for whether the kind is financial. Each map is an anonymous HashMap subclass filled by its
 * initializer block when the enum loads. NOTIFICATION and FAB_COLOR hold only empty strings.
 * getValue and setValue convert between a constant and its ordinal.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;
import java.util.HashMap;

public enum EventType implements Serializable {
	LOAN(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "#f9b1ed");
			put(TransactionType.INC.getCode(), "#f9b1ed");
		}
	}, true),
	CHEQUE(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "#0d8c26");
			put(TransactionType.INC.getCode(), "#0d8c26");
		}
	}, true),
	TRANSACTION(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "#f8a110");
			put(TransactionType.INC.getCode(), "#7F8C1F");
			put(TransactionType.TRANSFER.getCode(), "#03e5ff");
			put(TransactionType.IB_RECURRING.getCode(), "#f8a110");
			put(TransactionType.FRMACCNT.getCode(), "#f8a110");
			put(TransactionType.TOACCNT.getCode(), "#7F8C1F");
			put(TransactionType.SPLITTED.getCode(), "#f8a110");
		}
	}, true),
	DEBT(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "#cd13c6");
			put(TransactionType.INC.getCode(), "#cd13c6");
		}
	}, true),
	BUDGET(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "#cd661d");
			put(TransactionType.INC.getCode(), "#cd661d");
		}
	}, true),
	NOTIFICATION(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "");
			put(TransactionType.INC.getCode(), "");
		}
	}, false),
	FAB_COLOR(new HashMap<String, String>() {
		{
			put(TransactionType.EXP.getCode(), "");
			put(TransactionType.INC.getCode(), "");
			put(TransactionType.TOACCNT.getCode(), "");
			put(TransactionType.FRMACCNT.getCode(), "");
			put(TransactionType.SPLITTED.getCode(), "");
			put(TransactionType.TRANSFER.getCode(), "");
			put(TransactionType.IB_RECURRING.getCode(), "");
		}
	}, false);

	/**
	 * Scans all constants for a matching ordinal and falls back to LOAN, so getValue(2) gives
	 * TRANSACTION while getValue(99) or -1 gives LOAN. Reordering the constants changes what
	 * stored numbers mean.
	 */
	public static EventType getValue(int value) {
		EventType result = EventType.LOAN;
		for (EventType eventType : EventType.values())
			if (value == eventType.ordinal())
				result = eventType;
		return result;
	}

	/**
	 * Not set by the constructor, so getColor returns null until setColor runs. Because each
	 * constant is a single shared instance, a value set here is seen by every caller.
	 */
	private String color;

	private boolean financial;

	/**
	 * Lookups return null for codes a constant lacks; for example, LOAN maps only EXP and INC.
	 */
	private HashMap<String, String> colorMap;

	private EventType(HashMap<String, String> colorMap, boolean financial) {
		this.financial = financial;
		this.colorMap = colorMap;
	}

	public String getColor() {
		return color;
	}

	public HashMap<String, String> getColorMap() {
		return colorMap;
	}

	public boolean isFinancial() {
		return financial;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setFinancial(boolean financial) {
		this.financial = financial;
	}

	public int setValue() {
		return this.ordinal();
	}
}
