/*
 * Common contract for handlers that process outgoing and incoming messages and react to
 * cancellation.
 */
package app.transactionlog;

public interface MessageHandler {
    Object send(Object message, Object obj);

    void cancel(Object recLogKey, Object errorLog);

    Object receive(Object recData, Object transDate);

    void onReceive(Object sessionPin, Object peerId);
}
