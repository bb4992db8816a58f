/*
 * Mutable key and value pair of strings.
 */
package com.teldetra.mb.android.dao.model;

public class StringPair {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * True only when this pair's key and value are non-null and equal the other's, so a pair with
	 * a null key or value equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof StringPair) {
			if (key != null) {
				if (key.equals(((StringPair) obj).getKey())) {
					if (value != null)
						if (value.equals(((StringPair) obj).getValue()))
							return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
