/*
 * Declares a serializable request carrying schedule data (frequency, count, date, retries,
 * description) and an untyped value, with its RecordType exposed only through a getter.
 */
package com.teldetra.mobile.common;

import app.common.Frequency;
import java.io.Serializable;
import java.util.Date;

public interface TransactionRequest extends Serializable {

    public void setFrequency(Frequency frequency);

    public void setCount(Integer count);

    public void setDescription(String description);

    public void setDate(Date date);

    public void setRetries(Integer retries);

    public void setValue(Object value);

    public Integer getInstallmentCount();

    public String getDescription();

    public Frequency getFrequency();

    public Date getDate();

    public Integer getCount();

    public RecordType getType();

    /**
     * Returned as Object; the interface puts no type on it.
     */
    Object getValue();
}
