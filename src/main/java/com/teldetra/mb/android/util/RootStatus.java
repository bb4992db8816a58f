/*
 * A mutable result holder in which details, status and lock status are one field under three
 * names. rooted is a Boolean, so setRooted(null) is allowed and isRooted then reads false.
 */
package com.teldetra.mb.android.util;

/**
 * Result of the root, emulator and debug checks: whether one of them fired, and the marks of those
 * that did (read as details, status or lock status: one text).
 */
public class RootStatus {

    private Boolean rooted = Boolean.FALSE;

    private String details = "";

    public boolean isRooted() {
        return Boolean.TRUE.equals(rooted);
    }

    public void setRooted(Boolean rooted) {
        this.rooted = rooted;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStatus() {
        return details;
    }

    public void setStatus(String status) {
        this.details = status;
    }

    public String getLockStatus() {
        return details;
    }
}
