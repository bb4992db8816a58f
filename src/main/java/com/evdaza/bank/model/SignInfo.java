/*
 * Holds five strings that Gson fills from the JSON keys key, responseCode, message, result and
 * password. It extends BaseInfo, so it can be handled wherever a BaseInfo is expected.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class SignInfo extends BaseInfo {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("responseCode")
    private String responseCode;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("result")
    private String result;

    @Expose
    @SerializedName("password")
    private String password;

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Overrides the BaseInfo accessor so a SignInfo reports the responseCode read into this
     * class's own field. The setter below writes that same field.
     */
    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
