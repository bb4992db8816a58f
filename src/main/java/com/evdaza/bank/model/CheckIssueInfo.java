/*
 * Gson response model for a completion status: a done flag, doneDateTime kept as raw text with no
 * parsing, and an integer result code, on top of BaseInfo's fields.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CheckIssueInfo extends BaseInfo {
    /**
     * Primitive fields keep their defaults when their keys are missing. An absent done reads as
     * false and an absent result as 0, and neither can be told apart from a sent value.
     */
    @SerializedName("done")
    @Expose
    private boolean done;
    @SerializedName("doneDateTime")
    @Expose
    private String doneDateTime;
    @SerializedName("result")
    @Expose
    private int result;

    public String getDoneDateTime() {
        return doneDateTime;
    }

    public int getResult() {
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

    public void setResult(int result) {
        this.result = result;
    }
}
