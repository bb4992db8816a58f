/*
 * Scheduled-payment record of type REC_ACH_XFER whose value is an AchFundTransfer. The generic
 * value accessors and the transfer accessors all read and write the one achFundTransfer field.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.RecordType;

public class RecAchXferModRequest extends AbstractScheduledPayment {

    private AchFundTransfer achFundTransfer;

    public void setAchFundTransfer(AchFundTransfer achFundTransfer) {
        this.achFundTransfer = achFundTransfer;
    }

    public AchFundTransfer getAchFundTransfer() {
        return achFundTransfer;
    }

    @Override
    public void setValue(Object value) {
        // Any value that is not an AchFundTransfer throws ClassCastException.
        setAchFundTransfer((AchFundTransfer) value);
    }

    @Override
    public RecordType getType() {
        return RecordType.REC_ACH_XFER;
    }

    @Override
    public Object getValue() {
        return getAchFundTransfer();
    }

    /** Same value as getAchFundTransfer. */
    public AchFundTransfer getTransfer() {
        return achFundTransfer;
    }

    /**
     * Goes through setAchFundTransfer, so all three setters write the same field.
     */
    public void setTransfer(AchFundTransfer transfer) {
        setAchFundTransfer(transfer);
    }
}
