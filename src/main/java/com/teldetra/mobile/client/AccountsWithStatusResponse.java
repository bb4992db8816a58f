/*
 * Adds nothing to AccountListPayload; LoginService uses it as the login response body type.
 */
package com.teldetra.mobile.client;

public class AccountsWithStatusResponse extends AccountListPayload {
}
