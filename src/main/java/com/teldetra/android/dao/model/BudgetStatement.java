/*
 * Groups budget balances into three lists (income, spending and goal), each with a matching total
 * balance, and carries them as one Serializable value. It only holds values: setters store the
 * given references and getters return them as they are, so callers share the same lists. Java
 * serialization of a statement succeeds only if the lists and their BudgetBalance elements are
 * serializable too.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;
import java.util.List;

public class BudgetStatement implements Serializable {

	private List<BudgetBalance> goalBudgetBalances;
	private List<BudgetBalance> incomeBudgetBalances;
	private List<BudgetBalance> spendingBudgetBalances;
	private BudgetBalance totalGoalBudgetBalance;
	private BudgetBalance totalIncomeBudgetBalance;
	private BudgetBalance totalSpendingBudgetBalance;

	public List<BudgetBalance> getGoalBudgetBalances() {
		return goalBudgetBalances;
	}

	public List<BudgetBalance> getIncomeBudgetBalances() {
		return incomeBudgetBalances;
	}

	public List<BudgetBalance> getSpendingBudgetBalances() {
		return spendingBudgetBalances;
	}

	public BudgetBalance getTotalGoalBudgetBalance() {
		return totalGoalBudgetBalance;
	}

	public BudgetBalance getTotalIncomeBudgetBalance() {
		return totalIncomeBudgetBalance;
	}

	public BudgetBalance getTotalSpendingBudgetBalance() {
		return totalSpendingBudgetBalance;
	}

	public void setGoalBudgetBalances(List<BudgetBalance> goalBudgetBalances) {
		this.goalBudgetBalances = goalBudgetBalances;
	}

	public void setIncomeBudgetBalances(List<BudgetBalance> incomeBudgetBalances) {
		this.incomeBudgetBalances = incomeBudgetBalances;
	}

	public void setSpendingBudgetBalances(List<BudgetBalance> spendingBudgetBalances) {
		this.spendingBudgetBalances = spendingBudgetBalances;
	}

	public void setTotalGoalBudgetBalance(BudgetBalance totalGoalBudgetBalance) {
		this.totalGoalBudgetBalance = totalGoalBudgetBalance;
	}

	public void setTotalIncomeBudgetBalance(BudgetBalance totalIncomeBudgetBalance) {
		this.totalIncomeBudgetBalance = totalIncomeBudgetBalance;
	}

	public void setTotalSpendingBudgetBalance(BudgetBalance totalSpendingBudgetBalance) {
		this.totalSpendingBudgetBalance = totalSpendingBudgetBalance;
	}

	/**
	 * Builds JSON-shaped text by hand. Keys are quoted, but each value goes in through its own
	 * toString, so a null list or total appears as the bare word null and lists appear in
	 * List.toString form, such as [a, b].
	 */
	@Override
	public String toString() {
		return "{ \"incomeBudgetBalances\":" + incomeBudgetBalances + ", \"spendingBudgetBalances\":"
				+ spendingBudgetBalances + ", \"goalBudgetBalances\":" + goalBudgetBalances
				+ ", \"totalIncomeBudgetBalance\":" + totalIncomeBudgetBalance + ", \"totalSpendingBudgetBalance\":"
				+ totalSpendingBudgetBalance + ", \"totalGoalBudgetBalance\":" + totalGoalBudgetBalance + "}";
	}

}
