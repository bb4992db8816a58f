/*
 * Request for the REC_INQ service describing the recurring transfers to look up: source account,
 * amount, recurring type, processing state, page size and id. RecurringTransferMapper reads it,
 * turning the two enums into their value and code and passing the other fields as they stand.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;
import com.teldetra.mobile.common.ProcessingStatus;
import com.teldetra.mobile.common.RecordType;

public class RecurringTransfer extends BaseRequest {
    /**
     * A Long, so an unset amount stays null rather than zero.
     */
    private Long amount;
    private String recurringId;
    private RecordType recurringType;
    private String sourceAccount;
    private ProcessingStatus workState;
    /**
     * Kept as a String and passed to the message unchanged.
     */
    private String pageSize;

    public void setRecurringType(RecordType recurringType) {
        this.recurringType = recurringType;
    }

    public String getRecurringId() {
        return recurringId;
    }

    public void setRecurringId(String recurringId) {
        this.recurringId = recurringId;
    }

    public void setSourceAccount(final String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public Long getAmount() {
        return amount;
    }

    /**
     * Shares REC_INQ with RecurringTransferList, the type that holds the reply items.
     */
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_INQ;
    }

    public RecordType getRecurringType() {
        return recurringType;
    }

    public String getSourceAccount() {
        return sourceAccount;
    }

    public ProcessingStatus getWorkState() {
        return workState;
    }

    public void setAmount(final Long amount) {
        this.amount = amount;
    }

    public void setWorkState(final ProcessingStatus workState) {
        this.workState = workState;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageSize() {
        return pageSize;
    }
}
