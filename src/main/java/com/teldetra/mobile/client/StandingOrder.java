/*
 * Serializable scheduled transfer that holds an id, frequency, transfer details, a remaining
 * count, an executed count, a next date and a description. Its ScheduledTransfer accessors map
 * onto these fields under other names: getCount reads executedCount and getStartDate reads
 * nextDate. isActive is derived from the two counts.
 */
package com.teldetra.mobile.client;

import app.common.Frequency;
import java.io.Serializable;
import java.util.Date;

public class StandingOrder implements Serializable, ScheduledTransfer {

	private static final long serialVersionUID = 8820532327357452168L;

	private Long id;

	private Frequency frequency;

	private FundTransferDetails transfer;

	private Integer remainingCount;

	private Integer executedCount;

	private Date nextDate;

	private String description;

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public void setRemaining(Integer remaining) {
		this.remainingCount = remaining;
	}

	@Override
	public Integer getRemaining() {
		return remainingCount;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public Frequency getFrequency() {
		return frequency;
	}

	@Override
	public Date getStartDate() {
		return nextDate;
	}

	@Override
	public Integer getCount() {
		return executedCount;
	}

	@Override
	public FundTransferDetails getTransfer() {
		return transfer;
	}

	@Override
	public void setFrequency(Frequency frequency) {
		this.frequency = frequency;
	}

	/**
	 * Active whenever the pending count is non-zero, which includes negative values when the
	 * executed count exceeds the remaining count.
	 */
	public boolean isActive() {
		return getPendingCount() != 0;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setCount(Integer count) {
		this.executedCount = count;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Remaining minus executed; for example, remaining 12 and executed 5 give 7. Both must be
	 * non-null, or unboxing throws NullPointerException.
	 */
	public Integer getPendingCount() {
		return remainingCount - executedCount;
	}

	@Override
	public void setTransfer(FundTransferDetails chargeTransfer) {
		this.transfer = chargeTransfer;
	}

	@Override
	public void setStartDate(Date chargeDate) {
		this.nextDate = chargeDate;
	}
}
