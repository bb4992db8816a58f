/*
 * Enumerates four record states: active, inactive, cancelled and archived.
 */
package com.teldetra.mobile.client;

public enum RecordStatus {
    ACTIVE,
    INACTIVE,
    CANCELLED,
    ARCHIVED,
}
