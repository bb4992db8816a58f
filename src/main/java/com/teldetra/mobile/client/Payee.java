/*
 * Extends IdentityDocument with one name string, which is null until set and is stored exactly as
 * given.
 */
package com.teldetra.mobile.client;

/**
 * A person named in a cheque message: the identity document of IdentityDocument plus a name.
 */
public class Payee extends IdentityDocument {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
