/*
 * Holds the parameters of a statement request as a Serializable bean: a start and end date, an id
 * range, a reference, a ClearingType, two boolean switches and a list of RequestInfo items.
 */
package com.teldetra.mobile.common;

import com.teldetra.mobile.client.ClearingType;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StatementRequest implements Serializable {

	/**
	 * Both dates stay null until set, and nothing here orders one before the other.
	 */
	private Date startDate;
	private Date endDate;
	private boolean flag;
	/**
	 * Boxed Long, so fromId and toId are null when unset rather than zero.
	 */
	private Long fromId;
	private Long toId;
	private String reference;
	private ClearingType customer;
	private boolean active;
	private List<RequestInfo> items;

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getReference() {
		return reference;
	}

	public ClearingType getCustomer() {
		return customer;
	}

	public List<RequestInfo> getItems() {
		return items;
	}

	public Long getToId() {
		return toId;
	}

	public Long getFromId() {
		return fromId;
	}

	public boolean isFlag() {
		return flag;
	}

	public boolean isActive() {
		return active;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setToId(Long toId) {
		this.toId = toId;
	}

	public void setFromId(Long fromId) {
		this.fromId = fromId;
	}

	public void setCustomer(ClearingType customer) {
		this.customer = customer;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getItems.
	 */
	public void setItems(List<RequestInfo> items) {
		this.items = items;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
