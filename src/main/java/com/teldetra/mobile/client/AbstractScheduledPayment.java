/*
 * A bean for the schedule of a recurring payment that implements TransactionRequest's schedule
 * accessors and leaves getType and the rest to subclasses. Several properties are views of one
 * field: count, installment count and number loan all use installmentCount. First date is the
 * start date, next due is the next payment date, and schedule type is getType. Setting any one of
 * these names therefore changes the others.
 */
package com.teldetra.mobile.client;

import app.common.Frequency;
import com.teldetra.mobile.common.RecordType;
import com.teldetra.mobile.common.TransactionRequest;

import java.util.Date;

/**
 * A scheduled (recurring) payment: how often it runs, from which start date (Jalali "yyyyMMdd")
 * and for how many installments. The subclass gives the record type and the payment itself.
 */
public abstract class AbstractScheduledPayment implements TransactionRequest {

    private Long scheduleId;
    private Frequency frequency;
    private Integer installmentCount;
    private Integer retries;
    private String description;
    /**
     * Text in Jalali yyyyMMdd form, not parsed here, unlike date and nextPaymentDate, which are
     * Date objects.
     */
    private String startDate;
    private Date date;
    private Date nextPaymentDate;
    /**
     * Kept apart from installmentCount; nothing here relates paid installments to the total.
     */
    private Integer payedInstalmentCount;

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public Frequency getFrequency() {
        return frequency;
    }

    @Override
    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    /** The number of payments: the installment count. */
    @Override
    public Integer getCount() {
        return installmentCount;
    }

    /**
     * Writes the same field as setInstallmentCount and setNumberLoan, so whichever of them is
     * called last wins.
     */
    @Override
    public void setCount(Integer count) {
        this.installmentCount = count;
    }

    @Override
    public Integer getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(Integer installmentCount) {
        this.installmentCount = installmentCount;
    }

    public Integer getRetries() {
        return retries;
    }

    @Override
    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    public Date getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(Date nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public Integer getPayedInstalmentCount() {
        return payedInstalmentCount;
    }

    public void setPayedInstalmentCount(Integer payedInstalmentCount) {
        this.payedInstalmentCount = payedInstalmentCount;
    }

    /** The first date is the start date. */
    public String getFirstDate() {
        return getStartDate();
    }

    /**
     * Writes through setStartDate, so a subclass that overrides setStartDate also changes this.
     */
    public void setFirstDate(String firstDate) {
        setStartDate(firstDate);
    }

    /** The number of a loan's payments is the installment count. */
    public Integer getNumberLoan() {
        return getInstallmentCount();
    }

    public void setNumberLoan(Integer numberLoan) {
        setInstallmentCount(numberLoan);
    }

    /** The next due date is the next payment date. */
    public Date getNextDue() {
        return getNextPaymentDate();
    }

    /**
     * Delegates to getType, which TransactionRequest declares and each concrete subclass supplies.
     */
    public RecordType getScheduleType() {
        return getType();
    }
}
