/*
 * Reminder status constants, each holding a statusType number, converted to and from an integer by
 * ordinal position.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;

public enum ReminderEventStatus implements Serializable {
    /**
     * ‘رخ نداده’
     */
    PENDING(1),

    /**
     * ‘رخ داده’
     */
    DONE(2),

    /**
     * ‘رخداد لغو شده’
     */
    CANCELED(3);

    private Integer statusType;

    ReminderEventStatus(Integer statusType) {
        this.statusType = statusType;
    }

    /**
     * Matches on ordinal: 0 gives PENDING, 1 DONE and 2 CANCELED. Other values fall back to
     * PENDING, and a null id throws on unboxing.
     */
    public static ReminderEventStatus getValue(Integer id) {
        for (ReminderEventStatus status : ReminderEventStatus.values()) {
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
