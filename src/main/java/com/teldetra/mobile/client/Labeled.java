/*
 * A contract for types that expose a code and a name as text.
 */
package com.teldetra.mobile.client;

public interface Labeled {

    String getCode();

    String getName();
}
