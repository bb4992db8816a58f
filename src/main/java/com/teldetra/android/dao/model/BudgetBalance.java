/*
 * A budget balance linked to the budget it belongs to and to a tag, with a flag marking it as an
 * income budget. Favorite status is read from the owning budget.
 */
package com.teldetra.android.dao.model;

public class BudgetBalance extends BaseBudgetBalance
{	
	private Budget ownerBudget;
	private Tag tag;
	private boolean incomeBudget;
	
	public Budget getOwnerBudget() 
	{
		return ownerBudget;
	}
	
	public Tag getTag() 
	{
		return tag;
	}	
	
	public boolean isIncomeBudget() 
	{
		return incomeBudget;
	}

	public void setIncomeBudget(boolean incomeBudget) 
	{
		this.incomeBudget = incomeBudget;
	}	

	public boolean isFavorite()
	{
		// Returns false when there is no owning budget; otherwise it gives the owner's favorite
		// flag.
		return ownerBudget != null && ownerBudget.isFavorite();
	}

	public void setOwnerBudget(Budget ownerBudget) 
	{
		this.ownerBudget = ownerBudget;
	}

	public void setTag(Tag tag) 
	{
		this.tag = tag;
	}
	
    /**
     * JSON-like text of the inherited balance fields plus tag and ownerBudget. startDate is quoted
     * even when null, and ownerBudget is printed through Budget.toString, which does not refer
     * back to this balance.
     */
    public String toString() 
    {
	    return 
	    	"{"
	        + "\"balance\":" + getBalance() 
	        + ", \"budgetedAmount\":" + getBudgetedAmount()
	        + ", \"rollOverAmountFromLastMonth\":" + getRollOverAmountFromLastMonth()
	        + ", \"rollOver\":" + isRollOver() 
	        + ", \"startDate\":\"" + getStartDate() + "\"" 
	        + ", \"totalBalanceInPeriod\":" + getTotalBalanceInPeriod() 
	        + ", \"totalBudgetInPeriod\":" + getTotalBudgetInPeriod() 
            + ", \"tag\":" + tag 
            + ", \"ownerBudget\":" + ownerBudget 
            + "}";
	}	
}
