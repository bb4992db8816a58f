/*
 * Holds the reply to a card or cheque detail request: a done flag, its time string and a nested
 * CardResultInfo parsed from the JSON "result" object. The status fields come from BaseInfo,
 * parsed from the same JSON object.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CardDetailInfo extends BaseInfo
{
	@Expose
	@SerializedName("done")
	private boolean done;

	@Expose
	@SerializedName("doneDateTime")
	private String doneDateTime;

	/**
	 * Stays null if the reply has no "result" key, so callers should check it before use.
	 */
	@Expose
	@SerializedName("result")
	private CardResultInfo result;

	public String getDoneDateTime() {
		return doneDateTime;
	}

	public CardResultInfo getResult() {
		return result;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void setDoneDateTime(String doneDateTime) {
		this.doneDateTime = doneDateTime;
	}

	public void setResult(CardResultInfo result) {
		this.result = result;
	}
}
