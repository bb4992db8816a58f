/*
 * Spending budget, created for one Tag passed unchanged to Budget.
 */
package com.teldetra.android.dao.model;

public class SpendingBudget extends Budget {

	public SpendingBudget(Tag tag) {
		super(tag);
	}
}
