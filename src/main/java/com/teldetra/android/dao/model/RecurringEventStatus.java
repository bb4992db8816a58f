/*
 * Status of a recurring event, converted to and from its ordinal.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;

public enum RecurringEventStatus implements Serializable {
    /**
     * ‘رخ نداده’
     */
    PENDING,

    /**
     * ‘رخ داده’
     */
    DONE,

    /**
     * ‘رخداد لغو شده’
     */
    CANCELED;

    /**
     * Maps 0 to PENDING, 1 to DONE and 2 to CANCELED; anything else gives PENDING, and a null id
     * throws on unboxing.
     */
    public static RecurringEventStatus getValue(Integer id) {
        for (RecurringEventStatus status : RecurringEventStatus.values()) {
            if (id == status.ordinal()) {
                return status;
            }
        }
        return PENDING;
    }

    public Integer setValue() {
        return this.ordinal();
    }

}
