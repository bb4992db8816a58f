/*
 * Carries one chart point: a category with two amounts, written out by toString as JSON-style
 * text.
 */
package com.teldetra.android.dao.model;

import java.io.Serializable;

public class TwoSeriesEntity implements Serializable {
	
	/* series1 is the income, series2 the expense */
	private Object category;
	private Long series1;
	private Long series2;
	private String link;
	
	public Object getCategory() {
		return category;
	}
	public String getLink() {
		return link;
	}
	public Long getSeries1() {
		return series1;
	}

	public Long getSeries2() {
		return series2;
	}

	public void setCategory(Object category) {
		this.category = category;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setSeries1(Long series1) {
		this.series1 = series1;
	}

	public void setSeries2(Long series2) {
		this.series2 = series2;
	}

	/**
	 * series1 and series2 are written under the keys income and expense, and link is left out. A
	 * null amount prints as a bare null, while a null category prints as "null" in quotes.
	 */
	@Override
	public String toString() {
		return "{\"category\":\"" + category + "\", " +
				"\"income\":" + series1 + ", " +
				"\"expense\":" + series2 + "}";
	}
}
