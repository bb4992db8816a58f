package com.teldetra.mobile.client;

import app.common.Frequency;

import java.io.Serializable;
import java.util.Date;

/**
 * Contract for a repeating transfer. Count and remaining are boxed Integers, so either may be
 * null. Nothing here ties remaining to count or checks the start date.
 */
public interface ScheduledTransfer {
    /**
     * @return the id
     */
    Serializable getId();

    /**
     * @return the frequency
     */
    Frequency getFrequency();

    /**
     * @return the count
     */
    Integer getCount();

    /**
     * @return the remaining
     */
    Integer getRemaining();

    /**
     * @return the startDate
     */
    Date getStartDate();

    /**
     * @return the transfer
     */
    FundTransferDetails getTransfer();

    /**
     * @return the description
     */
    String getDescription();

    /**
     * @param frequency the frequency to set
     */
    void setFrequency(final Frequency frequency);

    /**
     * @param count the count to set
     */
    void setCount(final Integer count);

    /**
     * @param description the description to set
     */
    void setDescription(final String description);

    /**
     * @param startDate the startDate to set
     */
    void setStartDate(final Date startDate);

    /**
     * @param remaining the remaining to set
     */
    void setRemaining(final Integer remaining);

    /**
     * @param transfer the transfer to set
     */
    void setTransfer(final FundTransferDetails transfer);
}
