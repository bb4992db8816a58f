/*
 * A serializable budget balance for one period: spent balance, budgeted amount, amount rolled over
 * from last month, a rollover flag, start date and period totals. The only derived value is the
 * amount remaining.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;
import java.util.Date;

public class BaseBudgetBalance implements Serializable {
    private long balance;
    private long budgetedAmount;
    private long rollOverAmountFromLastMonth;
    private boolean rollOver;
    /**
     * No setter exists in this class, so the start date stays null unless something else assigns
     * it.
     */
    private Date startDate;
    private long totalBalanceInPeriod;
    private long totalBudgetInPeriod;

    /**
     * Remaining is budgetedAmount plus rollOverAmountFromLastMonth minus balance. For example,
     * 1000 + 200 - 700 gives 500. Overspending gives a negative result, such as 1000 + 0 - 1300 =
     * -1300 + 1000 = -300. The rollOver flag is not checked here; the rolled-over amount is always
     * added.
     */
    public long calculateTotalRemaining() {
        return budgetedAmount + rollOverAmountFromLastMonth - balance;
    }

    public long getBalance() {
        return balance;
    }

    public long getBudgetedAmount() {
        return budgetedAmount;
    }

    public long getRollOverAmountFromLastMonth() {
        return rollOverAmountFromLastMonth;
    }

    public Date getStartDate() {
        return startDate;
    }

    public long getTotalBalanceInPeriod() {
        return totalBalanceInPeriod;
    }

    public long getTotalBudgetInPeriod() {
        return totalBudgetInPeriod;
    }

    public boolean isRollOver() {
        return rollOver;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBudgetedAmount(long budgetedAmount) {
        this.budgetedAmount = budgetedAmount;
    }

    public void setRollOver(boolean rollOver) {
        this.rollOver = rollOver;
    }

    public void setRollOverAmountFromLastMonth(long rollOverAmountFromLastMonth) {
        this.rollOverAmountFromLastMonth = rollOverAmountFromLastMonth;
    }

    public void setTotalBalanceInPeriod(long totalBalanceInPeriod) {
        this.totalBalanceInPeriod = totalBalanceInPeriod;
    }

    public void setTotalBudgetInPeriod(long totalBudgetInPeriod) {
        this.totalBudgetInPeriod = totalBudgetInPeriod;
    }
}
