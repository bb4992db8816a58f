/*
 * A single callback delivers the whole SMS text as one String and returns nothing.
 */
package app.listener;

/**
 * Receives the text of an incoming SMS, registered on the host with setSmsListener.
 */
public interface SmsListener {
    void onSmsReceived(String message);
}
