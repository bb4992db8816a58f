/*
 * A serializable person name with Latin and Fa forms of the first and last name, plus an optional
 * suffix. getFullName and getFullNameFa join the first and last name with a space and append a
 * comma and the suffix when TextUtils.hasText accepts the suffix. toString shows only the Latin
 * names.
 */
package com.teldetra.mobile.client;

import app.common.TextUtils;

import java.io.Serializable;

public class PersonName implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = -307700733679748765L;

    private String firstName;

    private String lastName;

    private String firstNameFa;

    private String lastNameFa;

    private String suffix;

    public PersonName() {
    }

    public String getSuffix() {
        return suffix;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameFa(String firstNameFa) {
        this.firstNameFa = firstNameFa;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameFa(String lastNameFa) {
        this.lastNameFa = lastNameFa;
    }

    public String getFirstNameFa() {
        return firstNameFa;
    }

    public String getFullNameFa() {
        // Null parts are rendered as the text "null" by string concatenation, so unset Fa names
        // give "null null".
        return firstNameFa + " " + lastNameFa + (TextUtils.hasText(suffix) ? "," + suffix : "");
    }

    public String getFullName() {
        // For example, first name "A", last name "B" and suffix "C" give "A B,C"; a suffix that
        // hasText rejects gives "A B".
        return firstName + " " + lastName + (TextUtils.hasText(suffix) ? "," + suffix : "");
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameFa() {
        return lastNameFa;
    }

    @Override
    public String toString() {
        return "PersonName{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }

    /**
     * Sets only the Latin names; the Fa names and the suffix stay null.
     */
    public PersonName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
