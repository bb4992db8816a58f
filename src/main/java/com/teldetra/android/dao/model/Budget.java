/*
 * A budget entity linked to a user, a tag and a recurring event. It stores a total amount, a type
 * code and a monthly recurrence that splits the total into monthly contributions.
 * createRecurringEvent builds a monthly event from that split. isRolloverToNextBudget forces
 * rollover for budgets that span more than one month.
 */
package com.teldetra.android.dao.model;

import java.util.Date;
import com.teldetra.mb.android.dao.model.User;

public class Budget extends Entity implements TagAware {
    /**
     * These are the values expected in budgetType.
     */
    public static final int INCOME = 1;
    public static final int SPENDING = 2;
    public static final int GOAL = 3;

    private Long id;
    private User user;
    private boolean favorite;
    /**
     * This id is kept apart from recurringEvent; createRecurringEvent copies it onto the event.
     */
    private Integer recurringEventId;
    private RecurringEvent recurringEvent;
    private long totalAmount;
    private Integer budgetType;
    private boolean rolloverToNextBudget;
    /**
     * Starts at 1 and is used as the divisor in calculateMonthlyContributionAmount, so setting it
     * to zero makes that call throw ArithmeticException.
     */
    private int monthlyRecurrence = 1;
    private Tag tag;

    public Budget() {

    }

    public Budget(final Tag tag) {
        this.tag = tag;
    }

    public Date calculateEndDate(long periodCount, long periodLength) {

        return null;
    }

    public long calculateMonthlyContribution(long periodCount, Date startDate) {

        return 0;
    }

    public long calculateMonthlyContributionAmount() {
        // Integer division that drops the remainder. For example, a total of 1000 with a
        // recurrence of 3 gives 333.
        return getTotalAmount() / (long) getMonthlyRecurrence();
    }

    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reuses the existing event or creates one, then sets it to monthly frequency, not
     * count-based, with the current monthly contribution as its amount. The event is also stored
     * on the budget, so later calls update the same instance.
     */
    public RecurringEvent createRecurringEvent() {
        recurringEvent = recurringEvent == null ? new RecurringEvent() : recurringEvent;
        recurringEvent.setFrequency(Frequency.MONTHLY);
        recurringEvent.setAmount(calculateMonthlyContributionAmount());
        recurringEvent.setCountBased(false);
        // Copies recurringEventId widened to long, or null when no id is set.
        recurringEvent.setId(recurringEventId != null ? recurringEventId.longValue() : null);

        return recurringEvent;
    }

    @Override
    public boolean equals(Object o) {

        return false;
    }

    public Integer getBudgetType() {
        return budgetType;
    }

    public Long getId() {
        return id;
    }

    public int getMonthlyRecurrence() {
        return monthlyRecurrence;
    }

    public RecurringEvent getRecurringEvent() {
        return recurringEvent;
    }

    public Integer getRecurringEventId() {
        return recurringEventId;
    }

    public Tag getTag() {
        return tag;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public User getUser() {
        return user;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isRolloverToNextBudget() {
        // A recurrence above 1 always means rollover. For example, a recurrence of 3 returns true
        // even when the flag is false; with a recurrence of 1 the stored flag is returned.
        return getMonthlyRecurrence() > 1 ? true : rolloverToNextBudget;
    }

    public void setBudgetType(Integer budgetType) {
        this.budgetType = budgetType;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMonthlyRecurrence(int monthlyRecurrence) {
        this.monthlyRecurrence = monthlyRecurrence;
    }

    public void setRecurringEvent(RecurringEvent recurringEvent) {
        this.recurringEvent = recurringEvent;
    }

    public void setRecurringEventId(Integer recurringEventId) {
        this.recurringEventId = recurringEventId;
    }

    public void setRolloverToNextBudget(boolean rolloverToNextBudget) {
        this.rolloverToNextBudget = rolloverToNextBudget;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String toString() {
        // Builds JSON-like text. It omits id, budgetType, recurringEvent and tag when they are
        // null, and never includes the user.
        return "{" + (id != null ? "\"id\":" + id + "," : "") + " \"totalAmount\":" + totalAmount + (budgetType != null ? ", \"budgetType\":" + budgetType : "") + ", \"rolloverToNextBudget\":" + rolloverToNextBudget + (recurringEvent != null ? ", \"recurringEvent\":" + recurringEvent : "") + ", \"monthlyRecurrence\":" + monthlyRecurrence + (tag != null ? ", \"tag\":" + tag : "") + ", \"favorite\":" + favorite + '}';
    }
}
