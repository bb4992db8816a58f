/*
 * Serializable bean that holds a channel's enabled flag, label, code, amount limits, date window
 * and a list of StatementRequest accounts. It has no logic beyond getters and setters.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ChannelInfo implements Serializable {

	/**
	 * After the no-arg constructor every field holds its Java default, false or null. Nothing here
	 * checks that minAmount is at most maxAmount or that startDate comes before endDate.
	 */
	private boolean enabled;
	private String label;
	private Date endDate;
	private Long minAmount;
	private Long maxAmount;
	private String channelCode;
	/**
	 * setAccounts stores the given list reference and getAccounts returns that same reference, so
	 * a caller that modifies the list changes this object.
	 */
	private List<StatementRequest> accounts;
	private Date startDate;

	
	public ChannelInfo() {
	}

	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public List<StatementRequest> getAccounts() {
		return accounts;
	}

	public Long getMaxAmount() {
		return maxAmount;
	}

	public Long getMinAmount() {
		return minAmount;
	}

	public String getLabel() {
		return label;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setMaxAmount(Long maxAmount) {
		this.maxAmount = maxAmount;
	}

	public void setMinAmount(Long minAmount) {
		this.minAmount = minAmount;
	}

	public void setAccounts(List<StatementRequest> accounts) {
		this.accounts = accounts;
	}


	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}


	public Date getStartDate() {
		return startDate;
	}


	public Date getEndDate() {
		return endDate;
	}

}
