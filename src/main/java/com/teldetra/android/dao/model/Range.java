/*
 * Two final ends, set once in the constructor; nothing checks their order or null.
 */
package com.teldetra.android.dao.model;

/**
 * A from/to pair of dates or date strings, as PersianDateUtils returns for a month.
 */
public class Range<T> {

    public final T from;
    public final T to;

    public Range(T from, T to) {
        this.from = from;
        this.to = to;
    }
}
