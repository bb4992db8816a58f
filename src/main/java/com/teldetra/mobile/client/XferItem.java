/*
 * Serializable tree of one transfer result: an XferItem holds a Deposit, which holds its number
 * and an Owner with first and last names. Every level is null until set, so a reader must check
 * each one before going deeper.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

/**
 * A transfer result item as RecurringFundTransferAddActivity.saveContactFromResult reads it: the
 * destination deposit with its number and owner, stored as a contact.
 */
public class XferItem implements Serializable {

    private Deposit deposit;

    public Deposit getDeposit() {
        return deposit;
    }

    public void setDeposit(Deposit deposit) {
        this.deposit = deposit;
    }

    /**
     * Static nested, so it can be built without an XferItem instance; it implements Serializable
     * itself so it travels with its parent.
     */
    public static class Deposit implements Serializable {
        private String depositNumber;
        private Owner owner;

        public String getDepositNumber() {
            return depositNumber;
        }

        public void setDepositNumber(String depositNumber) {
            this.depositNumber = depositNumber;
        }

        public Owner getOwner() {
            return owner;
        }

        public void setOwner(Owner owner) {
            this.owner = owner;
        }
    }

    /**
     * Both names are plain strings with no format checks.
     */
    public static class Owner implements Serializable {
        private String firstName;
        private String lastName;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }
    }
}
