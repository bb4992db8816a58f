/*
 * Reports a pixel height through getHeight and a width through width.
 */
package com.evdaza.bank.helper;

/**
 * Something with a pixel size.
 */
public interface Dimensioned {
    int getHeight();

    int width();
}
