package com.evdaza.bank.model;

import serialization.ExposedField;
import serialization.JsonKey;

import androidx.annotation.Keep;

/**
 * Response wrapper. result holds the receiver data, and done with doneDateTime reports completion.
 */
@Keep
public class RecieverInfo extends BaseInfo {

    @ExposedField
    @JsonKey("done")
    private boolean done;
    @ExposedField
    @JsonKey("doneDateTime")
    private String doneDateTime;
    @ExposedField
    @JsonKey("result")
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
