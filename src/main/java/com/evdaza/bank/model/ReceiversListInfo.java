/*
 * Gson model that wraps the JSON array under the key "receiversList" as a list of Recievers
 * objects, with a plain getter and setter.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ReceiversListInfo {

    /**
     * If the JSON has no "receiversList" key, this stays null.
     */
    @Expose
    @SerializedName("receiversList")
    private ArrayList<Recievers> receivers;

    public ArrayList<Recievers> getReceivers() {
        return receivers;
    }

    public void setReceivers(ArrayList<Recievers> receivers) {
        this.receivers = receivers;
    }
}
