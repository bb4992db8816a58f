/*
 * Common contract for field lists: an IsoField definition plus whether it is required.
 */
package com.teldetra.mobile.common;

public interface FieldDescriptor {
	public IsoField getField();
	public boolean isRequired();
}
