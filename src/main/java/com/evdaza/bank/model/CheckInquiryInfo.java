/*
 * Gson response model that maps the JSON "result" object to ResultInquiryInfo on top of BaseInfo's
 * fields. result stays null when that key is absent.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class CheckInquiryInfo extends BaseInfo{
    @SerializedName("result")
    @Expose
    private ResultInquiryInfo result;

    public ResultInquiryInfo getResult() {
        return result;
    }

    public void setResult(ResultInquiryInfo result) {
        this.result = result;
    }
}
