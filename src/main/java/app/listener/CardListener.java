/*
 * One callback hands the tapped CardInfo to the implementer and returns nothing.
 */
package app.listener;

import com.evdaza.bank.model.CardInfo;

/** Told when a card of a list is tapped. */
public interface CardListener {
    void onCardClick(CardInfo cardInfo);
}
