/*
 * Credentials type with no members of its own, used as the type argument of PasswordModRequest.
 */
package com.teldetra.mobile.client;

public class PasswordModCredentials extends ClientCredentials {

}
