/*
 * Serializable notice with a title, note text, due date and count, set and read through plain
 * accessors.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.Date;

public class Notice implements Serializable{

	private static final long serialVersionUID = -8751970005381790754L;
	/**
	 * Primitive int, so an unset count reads as 0 rather than null.
	 */
	private int count;
	private String note;
	private String title;
	private Date dueDate;
	
	public void setCount(int count) {
		this.count = count;
	}
	public Date getDueDate() {
		return dueDate;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCount() {
		return count;
	}
	public String getTitle() {
		return title;
	}
	public String getNote() {
		return note;
	}
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
	public void setNote(String note) {
		this.note = note;
	}
	
}
