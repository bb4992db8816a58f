/*
 * Envelope whose body carries a status. It adds a user-profile header, an untyped request header
 * and a free-form extra slot.
 */
package app.common;

public interface ExtendedEnvelope<E extends StatusData> extends Envelope<E> {
    UserProfile getServiceHeader();
    Object getMessageRequestHeader();
    void setMessageRequestHeader(Object messageRequestHeader);
    Object getExtra();
    void setExtra(Object extra);
}
