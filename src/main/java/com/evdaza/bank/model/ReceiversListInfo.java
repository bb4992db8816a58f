package com.evdaza.bank.model;

import S1.c_2;

import java.util.ArrayList;

public class ReceiversListInfo {

    @S1.a
    @c_2("receiversList")
    private ArrayList<Recievers> receivers;

    /**
     * Returns the stored list itself, not a copy. It is null until set.
     */
    public ArrayList<Recievers> getReceivers() {
        return receivers;
    }

    public void setReceivers(ArrayList<Recievers> receivers) {
        this.receivers = receivers;
    }
}
