/*
 * Declares nothing of its own; it is SessionInfo under another type name.
 */
package com.teldetra.mobile.client;

public class AmountHolder extends SessionInfo {
}
