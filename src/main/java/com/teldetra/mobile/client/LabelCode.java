/*
 * Serializable pair of a display label and a code, with plain accessors and a fixed
 * serialVersionUID that keeps serialized forms compatible.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class LabelCode implements Serializable {

	private static final long serialVersionUID = 4530621939626212879L;

	private String label;

	private String code;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
