/*
 * Lists the reasons a cheque can be returned, each with an integer code from 0 to 6 and a
 * description text; fromCode finds a constant by its code.
 */
package com.teldetra.mb.android.util;

public enum ChequeReturnReason {

    MISS_MATCH_WITH_HOLDERS(0,"عدم تطابق ذینفعان"),
    MISS_MATCH_WITH_AMOUNT(1,"عدم تطابق مبلغ"),
    MISS_MATCH_WITH_DATE(2,"عدم تطابق تاریخ"),
    MISS_MATCH_WITH_OTHER_CONTENTS(3,"عدم تطابق سایر اطلاعات مندرج بر روی چک"),
    DEAL_CANCELED(4,"لغو معامله"),
    CHEQUE_INFO_UNREADABLE(5,"اطلاعات چک ناخوانا است یا چک مخدوش می باشد"),
    DECIDED_TO_RETURN_CHEQUE(6,"تصمیم به عودت چک");

    private int code;
    private String description;

    ChequeReturnReason(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static ChequeReturnReason fromCode(int code) {

        for (ChequeReturnReason e : ChequeReturnReason.values()) {
            if (code == e.getCode()) {
                return e;
            }
        }

        // An unmatched code, such as 7 or -1, yields DECIDED_TO_RETURN_CHEQUE rather than null, so
        // callers cannot tell an unknown code from code 6.
        return DECIDED_TO_RETURN_CHEQUE;

    }

    public void setCode(int code) {
        this.code = code;
    }
}
