/*
 * Gives a transaction record a type based on its description text. findMatching removes spaces,
 * walks the constants in declaration order and returns the first whose title occurs in the
 * description and whose direction equals the one given; if none does, it returns UNKNOWN_CREDIT or
 * UNKNOWN_DEBIT. Each constant also carries a category, a hex display color and a numeric code,
 * and several constants share these values.
 */
package com.teldetra.mb.android.util;

public enum TransactionType {

    /**
     * Declaration order is part of the matching rule. A constant whose title is contained in
     * another's must come after it, so BILL stays below BILL_PAYMENT, and RTGS_TRANSFER stays
     * below RTGS_TRANSFER_ORDER and RTGS_TRANSFER_REVERSAL.
     */
    FUND_TRANSFER("انتقال وجه","انتقال وجه",0,"#03e5ff",3),
    FUND_TRANSFER_CREDIT("انتقال وجه","واریز",1,"#7f8c1f",9),
    BILL_PAYMENT("پرداخت قبض","پرداخت قبض",0,"#18bad0",4),
    BILL("قبض","پرداخت قبض",0,"#18bad0",4),
    LOAN_PAYMENT("تسهیلات","پرداخت قسط",0,"#f9b1ed",5),
    WITHDRAWAL_FOR_WAGE("برداشت بابت کارمزد","کارمزد",0,"#d1b993",7),
    WITHDRAWAL("برداشت","برداشت وجه",0,"#f8a110",2),
    BUY_FROM_POS("خرید از پایانه","خرید",0,"#ffd21e",1),
    INSURANCE_PAYMENT("پرداخت بیمه","پرداخت بیمه",0,"#f9b1ed",5),
    RTGS_TRANSFER_ORDER("صدور حواله ساتنا","انتقال وجه",0,"#03e5ff",3),
    RTGS_TRANSFER_ORDER_CREDIT("صدور حواله ساتنا","واریز",1,"#7f8c1f",9),
    RTGS_TRANSFER_REVERSAL("برگشت حواله صادره ساتنا","واریز",1,"#7f8c1f",9),
    RTGS_TRANSFER("ساتنا","انتقال وجه",0,"#03e5ff",3),
    RTGS_TRANSFER_CREDIT("ساتنا","واریز",1,"#7f8c1f",9),
    CHARGE_PURCHASE("خرید شارژ","خرید شارژ",0,"#ff5fd5",6),
    DEPOSIT("واریز","واریز",1,"#7f8c1f",9),
    CARD2CARD_TRANSFER("کارت به کارت","انتقال وجه",0,"#03e5ff",3),
    CARD2CARD_TRANSFER_CREDIT("کارت به کارت","واریز",1,"#7f8c1f",9),
    INTERNET_SHOPPING("خرید اینترنتی","خرید",0,"#ffd21e",1),
    REFORM_DOCUMENT("اصلاح سند","اصلاح سند",1,"#bfbb11",8),
    ACH_TRANSFER_ORDER("صدور حواله پایا","انتقال وجه",0,"#03e5ff",3),
    ACH_TRANSFER_ORDER_CREDIT("صدور حواله پایا","واریز",1,"#7f8c1f",9),
    ACH_TRANSFER_REVERSAL("برگشت حواله صادره پایا","واریز",1,"#7f8c1f",9),
    ACH_TRANSFER_CREDIT("پایا","واریز",1,"#7f8c1f",9),
    ACH_TRANSFER("پایا","انتقال وجه",0,"#03e5ff",3),
    CHEQUE_DEBIT("چک","برداشت وجه",0,"#f8a110",2),
    CHEQUE_CREDIT("چک","واریز",1,"#7f8c1f",9),
    MOBILE_SHOPPING("خرید با موبایل","خرید شارژ",0,"#ff5fd5",6),
    UNKNOWN_CREDIT("","واریز",1,"#4caf50",9),
    UNKNOWN_DEBIT("","برداشت",0,"#db4437",2);

    private String title;
    private String category;

    /**
     * Every constant has 0 or 1 here, and findMatching compares it with its dir argument, so one
     * title can map to both a debit and a credit constant.
     */
    private final int  direction;
    private final String color;
    private final  int code;

    TransactionType(String title,String category,int direction,String color,int code) {
        this.title = title;
        this.category = category;
        this.direction = direction;
        this.color=color;
        this.code=code;
    }

    public String getColor() {
        return color;
    }

    /**
     * A title is shared by every user of its constant, so changing it changes what findMatching
     * matches from then on.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Finds the first transaction type whose title occurs in the description
     * (spaces ignored) and whose direction matches.
     *
     * @param description
     * @param dir
     * @return transaction type
     */
    public static TransactionType findMatching(String description,int dir) {
        // preprocess the desc
        String desc =  description.replaceAll(" ","");

        for(TransactionType e:TransactionType.values()) {
            String title = e.getTitle().replaceAll(" ","");
            // Example: a description equal to BILL_PAYMENT's title with dir 0 returns
            // BILL_PAYMENT, because it is declared before BILL, whose title it also contains.
            if(desc.contains(title) && dir == e.getDirection()) {
                return e;
            }
        }

        // Any dir other than 1, not only 0, falls back to UNKNOWN_DEBIT.
        if (dir == 1) {
            return UNKNOWN_CREDIT;
        } else {
            return UNKNOWN_DEBIT;
        }
    }

    public int getDirection() {
        return direction;
    }
}
