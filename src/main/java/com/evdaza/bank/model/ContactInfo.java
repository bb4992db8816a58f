/*
 * Plain holder for a saved card contact: bank name, card name, raw and formatted card number, a
 * selective name and an int id. setBankView fills bankName by matching a card number rather than
 * storing a given name. setBankName and setBankView both write bankName, so whichever runs last
 * decides its value. Nothing ties cartNumber and formatCardNumber together; each is set on its
 * own.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

@Keep
public class ContactInfo{

    private String bankName;

    private String cartName;

    private String cartNumber;

    private String formatCardNumber;

    private String selectiveName;

    /**
     * Stays 0 until setId is called.
     */
    private int id;

    public String getBankName() {
        return bankName;
    }

    public String getCartName() {
        return cartName;
    }

    public String getCartNumber() {
        return cartNumber;
    }

    public String getFormatCardNumber() {
        return formatCardNumber;
    }

    public int getId() {
        return id;
    }

    public String getSelectiveName() {
        return selectiveName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Tests a fixed series of six-digit sequences in order with String.contains and assigns the
     * name of the first branch that matches. If none match, the else branch's default name is
     * used. contains searches the whole string, not just its start, so a sequence further along
     * also matches. For example, a number that begins 610433 but contains 603799 later gets the
     * 603799 name, because that branch is tested earlier. A null argument throws
     * NullPointerException at the first contains call.
     */
    public void setBankView(String shabaNumber) {
        if (shabaNumber.contains("589463")) {
            this.bankName = "مؤسسه نمونه";
        } else if (shabaNumber.contains("603799")) {
            this.bankName = "بانک ملی ایران";
        } else if (shabaNumber.contains("589210")) {
            this.bankName = "بانک سپه";
        } else if (shabaNumber.contains("627648")) {
            this.bankName = "بانک توسعه صادرات";
        } else if (shabaNumber.contains("627961")) {
            this.bankName = "بانک صنعت و معدن";
        } else if (shabaNumber.contains("603770")) {
            this.bankName = "بانک کشاورزی";
        } else if (shabaNumber.contains("628023")) {
            this.bankName = "بانک مسکن";
        } else if (shabaNumber.contains("627760")) {
            this.bankName = "پست بانک ایران";
        } else if (shabaNumber.contains("502908")) {
            this.bankName = "بانک توسعه تعاون";
        } else if (shabaNumber.contains("627412")) {
            this.bankName = "بانک اقتصاد نوین";
        } else if (shabaNumber.contains("622106")) {
            this.bankName = "بانک پارسیان";
        } else if (shabaNumber.contains("502229")) {
            this.bankName = "بانک پاسارگاد";
        } else if (shabaNumber.contains("627488")) {
            this.bankName = "بانک کارآفرین";
        } else if (shabaNumber.contains("621986")) {
            this.bankName = "بانک سامان";
        } else if (shabaNumber.contains("639346")) {
            this.bankName = "بانک سینا";
        } else if (shabaNumber.contains("639607")) {
            this.bankName = "بانک سرمایه";
        } else if (shabaNumber.contains("504706")) {
            this.bankName = "بانک شهر";
        } else if (shabaNumber.contains("502938")) {
            this.bankName = "بانک دی";
        } else if (shabaNumber.contains("603769")) {
            this.bankName = "بانک صادرات";
        } else if (shabaNumber.contains("610433")) {
            this.bankName = "بانک ملت";
        } else if (shabaNumber.contains("627353")) {
            this.bankName = "بانک تجارت";
        } else if (shabaNumber.contains("627381")) {
            this.bankName = "بانک انصار";
        } else if (shabaNumber.contains("639370")) {
            this.bankName = "بانک مهر اقتصاد";
        } else if (shabaNumber.contains("636949")) {
            this.bankName = "بانک حکمت ایرانیان";
        } else if (shabaNumber.contains("505785")) {
            this.bankName = "بانک ایران زمین";
        } else if (shabaNumber.contains("639599")) {
            this.bankName = "بانک قوامین";
        } else if (shabaNumber.contains("504172")) {
            this.bankName = "بانک رسالت";
        } else if (shabaNumber.contains("505416")) {
            this.bankName = "بانک گردشکری";
        } else {
            this.bankName = "بانک ناشناخته";
        }
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setFormatCardNumber(String formatCardNumber) {
        this.formatCardNumber = formatCardNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelectiveName(String selectiveName) {
        this.selectiveName = selectiveName;
    }
}
