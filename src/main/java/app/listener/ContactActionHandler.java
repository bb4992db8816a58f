/*
 * A single method passes the tapped ContactInfo on, and implementers return nothing.
 */
package app.listener;

import com.evdaza.bank.model.ContactInfo;

/** Told when a saved contact of a list is tapped. */
public interface ContactActionHandler {
    void onContactClicked(ContactInfo contactInfo);
}
