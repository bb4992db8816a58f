/*
 * Request for the BATCH_CARD_XFER_ADD service that holds a list of card transfers.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;
import java.util.List;

public class BatchCardTransferRequest extends BaseRequest {

    /**
     * Null until setCards is called; the getter returns the stored list itself.
     */
    private List<CardTransferRequest2> cards;

    public List<CardTransferRequest2> getCards() {
        return cards;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.BATCH_CARD_XFER_ADD;
    }

    public void setCards(List<CardTransferRequest2> cards) {
        this.cards = cards;
    }
}
