package com.teldetra.mobile.common;

import java.io.Serializable;

/**
 * 
 * Transfer object carrying a request header, an offset and a flag.
 * 
 * 
 */
public class RequestInfo implements Serializable {

	private ServiceRequest header;

	private Long offset;

	/**
	 * flag is primitive and defaults to false. offset is boxed and stays null until set.
	 */
	private boolean flag;

	/**
	 * @param header
	 *            the header to set
	 */
	public void setHeader(ServiceRequest header) {
		this.header = header;
	}

	/**
	 * @return the flag
	 */
	public boolean isFlag() {
		return flag;
	}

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
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(Long offset) {
		this.offset = offset;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
