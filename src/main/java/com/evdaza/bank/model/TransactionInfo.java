/*
 * Wraps a transaction list response: Gson fills count and a results list of TransactionItem, and
 * the class adds nothing beyond access to them.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class TransactionInfo extends BaseInfo {

    /**
     * count is whatever the JSON carries. No code here ties it to results.size(), and it is 0 when
     * the key is absent.
     */
    @Expose
    @SerializedName("count")
    private int count;

    /**
     * results stays null, not empty, when the JSON has no results key or gives it as null.
     */
    @Expose
    @SerializedName("results")
    private ArrayList<TransactionItem> results;


    /**
     * Return count
     *
     * @return int
     */
    public int getCount() {
        return count;
    }

    /**
     * set count
     *
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Return results
     *
     * @return ArrayList<TransactionItem>
     */
    public ArrayList<TransactionItem> getResults() {
        return results;
    }

    /**
     * Set results
     *
     * @param results
     */
    public void setResults(ArrayList<TransactionItem> results) {
        this.results = results;
    }
}
