/*
 * Holds a Gson-mapped inquiry response on top of BaseInfo: a done flag, the completion time as
 * text, and the receivers result as a ReceiversListInfo.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class RecieverInfo extends BaseInfo {

    /**
     * A primitive boolean, so it reads false when the JSON has no done key.
     */
    @Expose
    @SerializedName("done")
    private boolean done;
    @Expose
    @SerializedName("doneDateTime")
    private String doneDateTime;
    @Expose
    @SerializedName("result")
    private ReceiversListInfo result;

    public String getDoneDateTime() {
        return doneDateTime;
    }

    public void setDoneDateTime(String doneDateTime) {
        this.doneDateTime = doneDateTime;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public ReceiversListInfo getResult() {
        return result;
    }

    public void setResult(ReceiversListInfo result) {
        this.result = result;
    }
}
