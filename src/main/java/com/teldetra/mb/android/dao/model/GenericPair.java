/*
 * Serializable, mutable holder of two values of the same type T.
 */
package com.teldetra.mb.android.dao.model;

import java.io.Serializable;

public class GenericPair<T> implements Serializable {

	private T first;
	private T second;

	public T getFirst() {
		return first;
	}

	public T getSecond() {
		return second;
	}

	public void setFirst(T t) {
		this.first = t;
	}

	public void setSecond(T t) {
		this.second = t;
	}

	/**
	 * True only when both values are null; a pair with one value set is not empty.
	 */
	public boolean isEmpty() {
		return getFirst() == null && getSecond() == null;
	}

	public GenericPair(T t, T t2) {
		super();
		this.first = t;
		this.second = t2;
	}

	public GenericPair() {
		super();
	}

}
