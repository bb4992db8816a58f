/*
 * Generic one-way conversion from a K value to an E result.
 */
package com.teldetra.mobile.common;

public interface Converter<E, K> {
	public E convert(K k);
}
