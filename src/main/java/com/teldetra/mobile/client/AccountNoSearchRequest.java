/*
 * Adds nothing to SessionInfo, so it serves only as a distinct type.
 */
package com.teldetra.mobile.client;

public class AccountNoSearchRequest extends SessionInfo {

}
