/*
 * Cheque states, each with a numeric code and display text in Persian. Jackson writes a status as
 * its integer code because the code getter carries @JsonValue.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonValue;

public enum ChequeStatus implements Serializable {
        ISSUED(1, "ثبت شده با تایید گیرنده"),
        CASHED(2, "نقد شده"),
        REVOKED(3, "باطل شده"),
        REJECTED_ALL(4, "برگشت خورده"),
        REJECTED_SOME(5, "بخشی برگشت خورده"),
        AWAITING_GUARANTOR_SIGN(6, "در انتظار امضا ضامن"),
        AWAITING_ISSUE_RECEIVER_APPROVAL(7, "در انتظار تایید گیرنده در کشیدن چک"),
        AWAITING_TRANSFER_RECEIVER_APPROVAL(8, "در انتظار تایید گیرنده در انتقال چک");
    private Integer code;
    private String description;

    private ChequeStatus(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Empty or null text returns null at once. Otherwise the code is compared as text, so "5"
     * gives REJECTED_SOME, while "05", " 5" or "9" give null.
     */
    public static ChequeStatus findByCode(String code) {
        if (StringUtils.isEmpty(code)) return null;
        for (ChequeStatus chequeStatus : values())
            if (String.valueOf(chequeStatus.getCode()).equals(code)) return chequeStatus;
        return null;
    }

    @JsonValue
    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
