package com.teldetra.mobile.common;

import java.io.Serializable;

/**
 * offset and descending are boxed and stay null until set. Callers unboxing them must check for
 * null first.
 */
public class QueryParams implements Serializable {
	private ServiceRequest header;

	private Long offset;

	private Boolean descending;

	/**
	 * @return the header
	 */
	public ServiceRequest getHeader() {
		return header;
	}

	/**
	 * @return the offset
	 */
	public Long getOffset() {
		return offset;
	}

	/**
	 * @return the descending
	 */
	public Boolean getDescending() {
		return descending;
	}

	/**
	 * @param header
	 *            the header to set
	 */
	public void setHeader(ServiceRequest header) {
		this.header = header;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(Long offset) {
		this.offset = offset;
	}

	/**
	 * @param descending
	 *            the descending to set
	 */
	public void setDescending(Boolean descending) {
		this.descending = descending;
	}
}
