/*
 * Enum of cheque block states, each with a numeric code and a fixed description, looked up from
 * text codes by findByCode.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public enum ChequeBlockStatus implements Serializable {

	NOT_BLOCKED( 0, "چک مسدود نشده است." ),
	/** <strong>TEMPORARILY</strong> blocked. */
	BLOCKED_TEMPORARILY( 1, "مسدود موقت می باشد." ),
	BLOCKED_PERMANENTLY( 2, "مسدود دائم می باشد." ),
	BLOCK_FIXED( 3, "چک رفع مسدودی شده است." );

	private Integer code;
	private String description;

	private ChequeBlockStatus(Integer code, String description) {
		this.code = code;
		this.description = description;
	}

	/**
	 * Compares the text exactly with each code's decimal form, so "2" gives BLOCKED_PERMANENTLY
	 * while "02" or " 2" match nothing; null or empty input and unknown codes all give null.
	 */
	public static ChequeBlockStatus findByCode(String value) {
		if (StringUtils.isEmpty(value)) {
			return null;
		} else {
			for (ChequeBlockStatus chequeBlockStatus : values()) {
				String id = String.valueOf(chequeBlockStatus.getCode());
				if (id.equals(value)) {
					return chequeBlockStatus;
				}
			}
		}
		return null;
	}

	public Integer getCode() {
		return code;
	}
}
