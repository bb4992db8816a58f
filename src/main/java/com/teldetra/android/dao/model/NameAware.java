/*
 * Contract for types that expose a string name through a getter and setter.
 */
package com.teldetra.android.dao.model;

public interface NameAware {
	public String getName();

	public void setName(String name);

}
