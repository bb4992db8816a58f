/*
 * Envelope for a request body that also holds a ServiceMessage status and an untyped request
 * header.
 */
package app.common;

public interface ResponseEnvelope<E extends Request> extends Envelope<E> {
    void setStatus(ServiceMessage serviceMessage);

    void setMessageRequestHeader(Object MessageRequestHeader);

    ServiceMessage getStatus();

    Object getMessageRequestHeader();
}
