/*
 * Carries a batch of card transfers, each with its recipient, together with a batch id, and
 * reports BATCH_CARD_XFER_ADD as its service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class BatchCardXferRequest extends AbstractStatusData {

    /**
     * The setter stores the list it is given without copying it, so later changes to that list
     * show here.
     */
    private List<CardTransferWithRecipientRequest> cardXfers;

    private Long                         batchId;

    public void setCardXfers(final List<CardTransferWithRecipientRequest> cardXfers) {

        this.cardXfers = cardXfers;
    }

    public List<CardTransferWithRecipientRequest> getCardXfers() {

        return cardXfers;
    }

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.BATCH_CARD_XFER_ADD;
    }

    public Long getBatchId() {

        return batchId;
    }

    public void setBatchId(final Long batchId) {

        this.batchId = batchId;
    }

}
