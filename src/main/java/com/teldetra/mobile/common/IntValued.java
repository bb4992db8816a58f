package com.teldetra.mobile.common;

/**
 * Exposes an int value.
 */
public interface IntValued<E> {

    /**
     * Implementations return their int form; no range is imposed here.
     */
    public int intValue();

}
