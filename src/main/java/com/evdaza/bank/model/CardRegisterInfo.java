/*
 * Gson fills these fields by their serialized names, and @Keep stops shrinking from renaming them.
 * Keys missing from the JSON leave 0 or null.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/card/add: the id the server gave the card and its number.
 */
@Keep
public class CardRegisterInfo extends BaseInfo {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    public int getId() {
        return id;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
