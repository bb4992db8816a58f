/*
 * Budget subtype that only forwards its Tag category to the Budget constructor.
 */
package com.teldetra.android.dao.model;

public class IncomeBudget extends Budget {

	public IncomeBudget(Tag category) {
		super(category);
	}

}
