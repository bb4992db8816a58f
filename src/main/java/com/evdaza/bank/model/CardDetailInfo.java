package com.evdaza.bank.model;

import S1.c_2;

import androidx.annotation.Keep;

/**
 * Reply carrying a done flag, a completion time string and a CardResultInfo result on top of the
 * shared reply fields.
 */
@Keep
public class CardDetailInfo extends BaseInfo
{
	@S1.a
	@c_2("done")
	private boolean done;

	@S1.a
	@c_2("doneDateTime")
	private String doneDateTime;

	@S1.a
	@c_2("result")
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
