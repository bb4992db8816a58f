/*
 * Abstract serializable base that makes every subclass supply its own equals and toString.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;

public abstract class Entity implements Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public abstract boolean equals(Object obj);

	@Override
	public abstract String toString();

}
