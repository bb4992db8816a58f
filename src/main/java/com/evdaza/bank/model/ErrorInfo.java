/*
 * Gson model of an error response body: a list of MessageInfo entries, an instance string, an
 * integer status and a title.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ErrorInfo {
    /**
     * Null, not an empty list, when the JSON has no errors key.
     */
    @SerializedName("errors")
    @Expose
    private List<MessageInfo> errors;
    @SerializedName("instance")
    @Expose
    private String instance;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("title")
    @Expose
    private String title;

    public List<MessageInfo> getErrors() {
        return errors;
    }

    public String getInstance() {
        return instance;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Despite the is prefix, this returns the parsed int status, which is 0 when the key was
     * absent.
     */
    public int isStatus() {
        return status;
    }

    public void setErrors(List<MessageInfo> errors) {
        this.errors = errors;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
