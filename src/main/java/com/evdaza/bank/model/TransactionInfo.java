package com.evdaza.bank.model;

import json.ExposedField;
import json.JsonKey;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Paged transaction list. count and results are set separately, and nothing here keeps count equal
 * to results.size(). results stays null until set.
 */
@Keep
public class TransactionInfo extends BaseInfo {

    @ExposedField
    @JsonKey("count")
    private int count;

    @ExposedField
    @JsonKey("results")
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
