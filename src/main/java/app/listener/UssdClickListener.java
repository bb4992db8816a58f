/*
 * One callback passes the tapped UssdInfo to the implementer and returns nothing.
 */
package app.listener;

import com.evdaza.bank.model.UssdInfo;

/** Told when a USSD code of a list is tapped. */
public interface UssdClickListener {
    void onUssdClick(UssdInfo ussdInfo);
}
