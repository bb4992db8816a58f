/*
 * Mutable envelope holding a status-bearing body, a user-profile header, an untyped request header
 * and an extra object. Each field is set on its own. Reading the body falls back to the request
 * header when no body was set.
 */
package app.common;

public class ExtendedMessage<E extends StatusData> implements ExtendedEnvelope<E> {

    @Override
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    @Override
    public UserProfile getServiceHeader() {
        return serviceHeader;
    }

    @Override
    public Object getMessageRequestHeader() {
        return messageRequestHeader;
    }

    @Override
    public Object getExtra() {
        return extra;
    }

    public void setServiceHeader(UserProfile serviceHeader) {
        this.serviceHeader = serviceHeader;
    }


    @Override
    public void setBody(E body) {
        this.body = body;
    }

    @Override
    public void setMessageRequestHeader(Object messageRequestHeader) {
        this.messageRequestHeader = messageRequestHeader;
    }

    /**
     * When the body is null, the header object is returned in its place. A caller reading the body
     * therefore gets whatever the header holds, or null when both are unset.
     */
    @Override
    public E getBody() {
        // parsers of status-only and some other replies set their result as the header
        return body != null ? body : (E) messageRequestHeader;
    }

    /**
     * A set body hides the header from getBody only; getMessageRequestHeader still returns the
     * header.
     */
    private E body;
    private UserProfile serviceHeader;
    private Object messageRequestHeader;
    private Object extra;
}
