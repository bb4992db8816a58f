/*
 * Immutable pairing of message text and receive time, fixed at construction.
 */
package app.sms;

/**
 * One message of the SMS inbox: its text and when it was received (milliseconds).
 */
public class SmsRecord {

    private final String body;
    private final long receivedAt;

    /**
     * Neither value is checked; a null body or any long value is kept as given.
     */
    public SmsRecord(String body, long receivedAt) {
        this.body = body;
        this.receivedAt = receivedAt;
    }

    public String getBody() {
        return body;
    }

    public long getReceivedAt() {
        return receivedAt;
    }
}
