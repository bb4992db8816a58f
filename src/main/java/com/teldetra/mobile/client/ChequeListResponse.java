/*
 * Serializable holder for one record: a list of ChequeDetail entries plus counts, paging values,
 * opening and closing balances, currency, a status text and a continuation key. All numbers are
 * boxed Longs, so null marks a value that was never set. hasMore is a primitive and defaults to
 * false.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.List;

/**
 * One loan record with its installments and amounts, as LoanInstallmentConverter reads it.
 */
public class ChequeListResponse implements Serializable {

    /**
     * The list is stored as given, not copied, so later changes made by its owner show through
     * getCheques.
     */
    private List<ChequeDetail> cheques;
    private Long totalCount;
    private Long pageNumber;
    private Long totalPages;
    private Long totalRecords;
    private Long openingBalance;
    private Long closingBalance;
    private String currency;
    private String status;
    /**
     * Defaults to false, so a record that never sets it reads as having no further data.
     */
    private boolean hasMore;
    /**
     * Stays null unless set, and is kept as text with no parsing here.
     */
    private String continuationKey;
    private Long fetchedCount;

    public List<ChequeDetail> getCheques() {
        return cheques;
    }

    public void setCheques(List<ChequeDetail> cheques) {
        this.cheques = cheques;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public Long getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Long pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Long getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Long totalPages) {
        this.totalPages = totalPages;
    }

    public Long getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(Long totalRecords) {
        this.totalRecords = totalRecords;
    }

    public Long getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(Long openingBalance) {
        this.openingBalance = openingBalance;
    }

    public Long getClosingBalance() {
        return closingBalance;
    }

    public void setClosingBalance(Long closingBalance) {
        this.closingBalance = closingBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getContinuationKey() {
        return continuationKey;
    }

    public void setContinuationKey(String continuationKey) {
        this.continuationKey = continuationKey;
    }

    public Long getFetchedCount() {
        return fetchedCount;
    }

    public void setFetchedCount(Long fetchedCount) {
        this.fetchedCount = fetchedCount;
    }
}
