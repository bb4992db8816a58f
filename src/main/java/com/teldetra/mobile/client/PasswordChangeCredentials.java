package com.teldetra.mobile.client;

/**
 * Credentials of a password change request.
 */
public class PasswordChangeCredentials extends ClientCredentials {
}
