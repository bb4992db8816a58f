/*
 * Stores the four string fields every request carries: username, request UUID, message header and
 * channel code. Subclasses inherit them through plain getters and setters.
 */
package app.common;

public abstract class BaseRequestData implements RequestData, ServiceTypeProvider {

    @Override
    public String getChannelCode() {
        return channelCode;
    }

    @Override
    public String getMessageRequestHeader() {
        return messageRequestHeader;
    }

    @Override
    public String getRequestUUID() {
        return requestUUID;
    }

    /**
     * Always throws UnsupportedOperationException, so asking for the service type succeeds only on
     * subclasses that override this method.
     */
    @Override
    public ServiceType getServiceAttribute() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;

    }

    @Override
    public void setMessageRequestHeader(String messageRequestHeader) {
        this.messageRequestHeader = messageRequestHeader;

    }

    @Override
    public void setRequestUUID(String requestUUID) {
        this.requestUUID = requestUUID;

    }

    @Override
    public void setUsername(String username) {
        this.username = username;

    }

    /**
     * All four fields start null and change only through the setters, which store the argument
     * without checks.
     */
    private String username;
    private String requestUUID;
    private String messageRequestHeader;
    private String channelCode;
}
