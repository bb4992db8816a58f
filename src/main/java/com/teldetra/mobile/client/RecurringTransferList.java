/*
 * Reply body for REC_INQ: status data plus a list of items, typed by T so callers get their
 * TransactionRequest subtype without casts.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import com.teldetra.mobile.common.TransactionRequest;

import java.util.List;

public class RecurringTransferList<T extends TransactionRequest> extends AbstractStatusData {
    private static final long serialVersionUID = -1588618913628062251L;
    /**
     * Null until setItems is called.
     */
    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_INQ;
    }

    public void setItems(final List<T> items) {
        this.items = items;
    }
}
