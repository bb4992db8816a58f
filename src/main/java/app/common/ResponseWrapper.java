/*
 * Mutable response envelope holding a request body, a ServiceMessage status and an untyped header.
 * The header setter can redirect its argument into the status, so the two fields interact.
 */
package app.common;

public class ResponseWrapper<E extends Request> implements ResponseEnvelope<E> {

    @Override
    public ServiceMessage getStatus() {
        return status;
    }

    @Override
    public Object getMessageRequestHeader() {
        return messageRequestHeader;
    }

    @Override
    public void setStatus(ServiceMessage status) {
        this.status = status;
    }

    @Override
    public E getBody() {
        return body;
    }

    @Override
    public void setBody(E body) {

        this.body = body;
    }

    /**
     * A ServiceMessage passed here replaces the status and leaves the stored header untouched. The
     * header field therefore never holds a ServiceMessage set through this method.
     */
    @Override
    public void setMessageRequestHeader(Object messageRequestHeader) {
        if (messageRequestHeader instanceof ServiceMessage) { // the direct SMS requests hand their session here
            this.status = (ServiceMessage) messageRequestHeader;
            return;
        }

        this.messageRequestHeader = messageRequestHeader;
    }

    private E body;
    private ServiceMessage status;
    private Object messageRequestHeader;
}
