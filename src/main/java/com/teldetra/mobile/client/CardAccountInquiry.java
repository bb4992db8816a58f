/*
 * Reply body for the card account inquiry: the parsed card list beside the request id and status
 * it inherits from AbstractStatusData, tagged with the CARD_ACCOUNT_INQ service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class CardAccountInquiry extends AbstractStatusData {
    private List<AccountDetails> cards;

    public List<AccountDetails> getCards() {
        return cards;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.CARD_ACCOUNT_INQ;
    }

    public void setCards(List<AccountDetails> cards) {
        this.cards = cards;
    }
}
