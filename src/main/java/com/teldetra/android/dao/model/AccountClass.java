/*
 * Account classes, each tied to a two-character code, with a lookup that maps a code back to its
 * constant.
 */
package com.teldetra.android.dao.model;

public enum AccountClass {

    UNKNOWN_ACCOUNT("00"),
    EVDAZA_BANK_ACCOUNT("01"),
    BANK_ACCOUNT("02"),
    ASSET_ACCOUNT("03"),
    LIABILITY_ACCOUNT("04"),
    LOAN_ACCOUNT("05"),
    INVESTMENT_ACCOUNT("06");

    private String code;

    private AccountClass(String code) {
        this.code = code;
    }

    /**
     * Looks up a code by scanning every constant and comparing codes with equals. A code that
     * matches nothing, null included, returns UNKNOWN_ACCOUNT. For example, "02" gives
     * BANK_ACCOUNT and "07" gives UNKNOWN_ACCOUNT.
     */
    public static AccountClass getValue(String code){
        for(AccountClass ac:AccountClass.values()){
            if(ac.getCode().equals(code))
                return ac;
        }
        return UNKNOWN_ACCOUNT;
    }

    public String getCode() {
        return code;
    }

    /**
     * This changes the code on the shared enum constant, so every later getCode call and getValue
     * lookup sees the new code.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
