/*
 * Contract for types that expose a string code through a getter and setter.
 */
package com.teldetra.android.dao.model;

public interface CodeAware {
	public String getCode();

	public void setCode(String code);

}
