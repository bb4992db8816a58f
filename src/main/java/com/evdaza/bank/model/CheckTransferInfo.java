/*
 * Gson response model holding a done flag, doneDateTime as an unparsed string and a nested result
 * object mapped to ResultCodeInfo, on top of BaseInfo's fields.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CheckTransferInfo extends BaseInfo {
    /**
     * A missing done key leaves this false, the same as an explicit false.
     */
    @SerializedName("done")
    @Expose
    private boolean done;
    @SerializedName("doneDateTime")
    @Expose
    private String doneDateTime;
    /**
     * This result is an object rather than an int, so it is null when the key is missing or holds
     * JSON null.
     */
    @SerializedName("result")
    @Expose
    private ResultCodeInfo result;

    public String getDoneDateTime() {
        return doneDateTime;
    }

    public ResultCodeInfo getResult() {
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

    public void setResult(ResultCodeInfo result) {
        this.result = result;
    }
}
